/*
 * Inflates activity_pay_center and checks that every view the screen uses is present before
 * handing out typed references. Both inflate overloads inflate without attaching, add the root to
 * the parent themselves when asked, and pass it to bind. bind looks up each id in turn and builds
 * the binding only when all five are found; otherwise it turns the first missing id into its
 * resource name and throws a NullPointerException.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_pay_center.xml} inflated.
 */
public final class ActivityPayCenterBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; bind casts the given view to LinearLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItem settingBill;

  @NonNull
  public final SettingItem settingChangePassword;

  @NonNull
  public final SettingItem settingForgetPassword;

  @NonNull
  public final SettingItem settingSetPassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityPayCenterBinding(@NonNull LinearLayout rootView, @NonNull SettingItem settingBill,
      @NonNull SettingItem settingChangePassword, @NonNull SettingItem settingForgetPassword,
      @NonNull SettingItem settingSetPassword, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.settingBill = settingBill;
    this.settingChangePassword = settingChangePassword;
    this.settingForgetPassword = settingForgetPassword;
    this.settingSetPassword = settingSetPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_pay_center, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayCenterBinding bind(@NonNull View rootView) {
    // id records the view being looked up, so after a break it names the first one missing.
    int id;
    // A labeled block: any break skips the return and falls to the error path below.
    missingId: {
      id = R.id.setting_bill;
      // findChildViewById searches the root's descendants for the id and returns null when it is
      // absent.
      SettingItem settingBill = ViewBindings.findChildViewById(rootView, id);
      if (settingBill == null) {
        break missingId;
      }

      id = R.id.setting_change_password;
      SettingItem settingChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (settingChangePassword == null) {
        break missingId;
      }

      id = R.id.setting_forget_password;
      SettingItem settingForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingForgetPassword == null) {
        break missingId;
      }

      id = R.id.setting_set_password;
      SettingItem settingSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingSetPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityPayCenterBinding((LinearLayout) rootView, settingBill,
          settingChangePassword, settingForgetPassword, settingSetPassword, titleBar);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
