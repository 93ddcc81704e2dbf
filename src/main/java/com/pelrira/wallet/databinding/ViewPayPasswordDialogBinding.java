/*
 * Holds typed references to the five child views of the pay-password dialog layout, so callers
 * look each view up once instead of searching by id every time. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or they call bind on a view that
 * is already inflated. bind looks up the ids in a fixed order and builds the binding only when
 * every one is found. getRoot returns the RelativeLayout to place into a dialog or parent.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.pelrira.wallet.widget.paypassword.PwdInputMethodView;

public final class ViewPayPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PwdInputMethodView inputMethodView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PayPwdView payPwdView;

  @NonNull
  public final SettingItem settingPayType;

  @NonNull
  public final TextView tvContent;

  private ViewPayPasswordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PwdInputMethodView inputMethodView, @NonNull ImageView ivClose,
      @NonNull PayPwdView payPwdView, @NonNull SettingItem settingPayType,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.inputMethodView = inputMethodView;
    this.ivClose = ivClose;
    this.payPwdView = payPwdView;
    this.settingPayType = settingPayType;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so that bind receives
    // the layout's own root rather than the parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayPasswordDialogBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labeled block leaves
    // it naming the first view that was not found.
    int id;
    missingId: {
      id = R.id.inputMethodView;
      PwdInputMethodView inputMethodView = ViewBindings.findChildViewById(rootView, id);
      if (inputMethodView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.payPwdView;
      PayPwdView payPwdView = ViewBindings.findChildViewById(rootView, id);
      if (payPwdView == null) {
        break missingId;
      }

      id = R.id.setting_pay_type;
      SettingItem settingPayType = ViewBindings.findChildViewById(rootView, id);
      if (settingPayType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ViewPayPasswordDialogBinding((RelativeLayout) rootView, inputMethodView, ivClose,
          payPwdView, settingPayType, tvContent);
    }
    // Turns the failing numeric id into its resource name for the message, for example the name of
    // iv_close when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
