/*
 * Holds typed references to the views of the activity_add_payment_method layout. Callers either
 * call inflate, which builds the layout and hands the root to bind, or call bind directly on a
 * root that is already inflated. bind looks up twelve child views by id in a fixed order and
 * constructs the holder only once all are found. The first missing id ends the lookup with a
 * NullPointerException naming that resource. Every field is final, and getRoot returns the same
 * LinearLayout that was passed to bind.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.FormInputView;

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it without checking, so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormInputView fivAccount;

  @NonNull
  public final FormInputView fivBankName;

  @NonNull
  public final FormInputView fivBankNameSub;

  @NonNull
  public final FormInputView fivCardNumber;

  @NonNull
  public final FormInputView fivNickName;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final RecyclerView rcvPaymentMethod;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull FormInputView fivAccount, @NonNull FormInputView fivBankName,
      @NonNull FormInputView fivBankNameSub, @NonNull FormInputView fivCardNumber,
      @NonNull FormInputView fivNickName, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llBank,
      @NonNull RecyclerView rcvPaymentMethod, @NonNull TitleBar titleBar,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fivAccount = fivAccount;
    this.fivBankName = fivBankName;
    this.fivBankNameSub = fivBankNameSub;
    this.fivCardNumber = fivCardNumber;
    this.fivNickName = fivNickName;
    this.ivPhoto = ivPhoto;
    this.llAccount = llAccount;
    this.llBank = llBank;
    this.rcvPaymentMethod = rcvPaymentMethod;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the
    // returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    // Attaching happens manually after inflation; attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is assigned
    // before each search, so after the break it still holds the failing resource.
    missingId: {
      id = R.id.fivAccount;
      FormInputView fivAccount = ViewBindings.findChildViewById(rootView, id);
      if (fivAccount == null) {
        break missingId;
      }

      id = R.id.fivBankName;
      FormInputView fivBankName = ViewBindings.findChildViewById(rootView, id);
      if (fivBankName == null) {
        break missingId;
      }

      id = R.id.fivBankNameSub;
      FormInputView fivBankNameSub = ViewBindings.findChildViewById(rootView, id);
      if (fivBankNameSub == null) {
        break missingId;
      }

      id = R.id.fivCardNumber;
      FormInputView fivCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (fivCardNumber == null) {
        break missingId;
      }

      id = R.id.fivNickName;
      FormInputView fivNickName = ViewBindings.findChildViewById(rootView, id);
      if (fivNickName == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llBank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.rcvPaymentMethod;
      RecyclerView rcvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethod == null) {
        break missingId;
      }

      // Resource ids do not all match field names: title_bar feeds titleBar and tv_submit feeds
      // tvSubmit.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new ActivityAddPaymentMethodBinding((LinearLayout) rootView, fivAccount, fivBankName,
          fivBankNameSub, fivCardNumber, fivNickName, ivPhoto, llAccount, llBank, rcvPaymentMethod,
          titleBar, tvSubmit, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
