/*
 * Holds typed references to five views of the layout it inflates, among them an image view and an
 * editable text field, with a LinearLayout root. Inflation feeds bind, which finds each view by id
 * in a fixed order and either returns the binding or throws, naming the first id it could not
 * find.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;

public final class DialogVerifyCodeBinding implements ViewBinding {
  /**
   * Private root; bind casts the bound view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView changeVerifyCode;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView verifyCodeImage;

  /**
   * Only bind constructs instances, so every field here is known to be non-null.
   */
  private DialogVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView changeVerifyCode, @NonNull TextView confirm, @NonNull EditText etCode,
      @NonNull ImageView verifyCodeImage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.changeVerifyCode = changeVerifyCode;
    this.confirm = confirm;
    this.etCode = etCode;
    this.verifyCodeImage = verifyCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at inflation; a true attachToParent adds the root afterward and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break at any step leaves id on the view that failed; for example, a missing et_code stops
    // the search before verify_code_image is looked up, so only et_code is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_verify_code;
      TextView changeVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (changeVerifyCode == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.verify_code_image;
      ImageView verifyCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogVerifyCodeBinding((LinearLayout) rootView, cancel, changeVerifyCode, confirm,
          etCode, verifyCodeImage);
    }
    // Converts the failed id to its full resource name and fails at bind time instead of returning
    // a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
