/*
 * Binds the activity_set_pay_password layout to typed fields: an SMS-code input and its container,
 * a PayPwdView, the title bar and three text views. The two inflate overloads create the layout
 * and defer to bind, which resolves the seven required ids in order. bind returns the complete
 * binding or throws for the first absent id. The root here is a RelativeLayout, and getRoot
 * returns it with that type.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.paypassword.PayPwdView;

public final class ActivitySetPayPasswordBinding implements ViewBinding {
  /**
   * Matches the cast in bind, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final PayPwdView payPwdView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs this, after every lookup has returned a non-null view.
   */
  private ActivitySetPayPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editSmsCode, @NonNull LinearLayout llSmsCode,
      @NonNull PayPwdView payPwdView, @NonNull TitleBar titleBar, @NonNull TextView tvGetCode,
      @NonNull TextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editSmsCode = editSmsCode;
    this.llSmsCode = llSmsCode;
    this.payPwdView = payPwdView;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates standalone: no parent supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup ends the search; a view found under an id but of an incompatible class
   * fails the implicit cast on assignment instead.
   */
  @NonNull
  public static ActivitySetPayPasswordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.edit_sms_code;
      EditText editSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (editSmsCode == null) {
        break missingId;
      }

      // The container is required in its own right, separately from the editText inside it, so
      // both ids must be present.
      id = R.id.llSmsCode;
      LinearLayout llSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (llSmsCode == null) {
        break missingId;
      }

      // PayPwdView is a project widget, so this id must sit on a view of that class or a subclass.
      id = R.id.payPwdView;
      PayPwdView payPwdView = ViewBindings.findChildViewById(rootView, id);
      if (payPwdView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // With a non-RelativeLayout root this cast throws ClassCastException after all lookups
      // succeed.
      return new ActivitySetPayPasswordBinding((RelativeLayout) rootView, editSmsCode, llSmsCode,
          payPwdView, titleBar, tvGetCode, tvNext, tvTitle);
    }
    // For example, if edit_sms_code and llSmsCode resolve but payPwdView does not, id still holds
    // R.id.payPwdView and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
