/*
 * Inflates activity_recharge and exposes its recharge-type row, title bar and submit view. Both
 * inflate overloads inflate without attaching, add the root to the parent themselves when
 * requested, and finish in bind. bind requires all three ids to resolve before it builds the
 * binding; the first one missing ends the search and is thrown, by resource name, as a
 * NullPointerException.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_recharge.xml} inflated.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the given root to LinearLayout, so another root type
   * fails at the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItem settingRechargeType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; only bind creates instances, once each view has been checked.
   */
  private ActivityRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItem settingRechargeType, @NonNull TitleBar titleBar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.settingRechargeType = settingRechargeType;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the result is the layout root; a given parent supplies
    // only layout params here.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Tracks the id in progress, so a break leaves the missing view's id here.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw below.
    missingId: {
      id = R.id.setting_recharge_type;
      // A null from findChildViewById means the layout lacks this id.
      SettingItem settingRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (settingRechargeType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Runs only when all three views were found.
      return new ActivityRechargeBinding((LinearLayout) rootView, settingRechargeType, titleBar,
          tvSubmit);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
