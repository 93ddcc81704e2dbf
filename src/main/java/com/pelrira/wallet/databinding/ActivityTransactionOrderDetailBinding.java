/*
 * Inflates or wraps a layout and holds typed references to nineteen of its views plus the root, so
 * callers reach them as fields instead of searching by id. Both inflate overloads end in bind.
 * bind looks up each view by id in a fixed order, then either builds the instance through the
 * private constructor or throws, naming the first id it could not find. Instances do not change
 * after construction: every field is final and set once, and bind is the only code shown that
 * calls the constructor.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityTransactionOrderDetailBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null because bind returns an instance only when every lookup
   * succeeded.
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCancelTime;

  @NonNull
  public final LinearLayout llFinishTime;

  @NonNull
  public final RecyclerView rcvPaymentMethod;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvLoanStatus;

  @NonNull
  public final TextView tvLoanTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvSaleOrderNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWaitLoan;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; arguments are assigned as given, with no further checks.
   */
  private ActivityTransactionOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llCancelTime,
      @NonNull LinearLayout llFinishTime, @NonNull RecyclerView rcvPaymentMethod,
      @NonNull TitleBar titleBar, @NonNull TextView tvBalance, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelTime, @NonNull TextView tvConfirmPay,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFinishTime,
      @NonNull TextView tvLoanStatus, @NonNull TextView tvLoanTime, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPayStatus, @NonNull TextView tvPayTime, @NonNull TextView tvSaleOrderNo,
      @NonNull TextView tvStatus, @NonNull TextView tvWaitLoan) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llCancelTime = llCancelTime;
    this.llFinishTime = llFinishTime;
    this.rcvPaymentMethod = rcvPaymentMethod;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvCancel = tvCancel;
    this.tvCancelTime = tvCancelTime;
    this.tvConfirmPay = tvConfirmPay;
    this.tvCreateTime = tvCreateTime;
    this.tvFinishTime = tvFinishTime;
    this.tvLoanStatus = tvLoanStatus;
    this.tvLoanTime = tvLoanTime;
    this.tvOrderNo = tvOrderNo;
    this.tvPayStatus = tvPayStatus;
    this.tvPayTime = tvPayTime;
    this.tvSaleOrderNo = tvSaleOrderNo;
    this.tvStatus = tvStatus;
    this.tvWaitLoan = tvWaitLoan;
  }

  /**
   * Returns the same root object on every call, narrowed to LinearLayout from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityTransactionOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed so inflation can compute layout params for the root.
    // Attach is always false here, so adding happens only through the explicit addView below, and
    // bind then runs on that same root.
    View root = inflater.inflate(R.layout.activity_transaction_order_detail, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so that combination needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; reaching the return inside the block means every view was found.
    missingId: {
      // Lookups run in the same order as the fields; if both llAction and tvBalance are absent,
      // only llAction is reported, because the first break ends the search.
      id = R.id.llAction;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llCancelTime;
      LinearLayout llCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (llCancelTime == null) {
        break missingId;
      }

      id = R.id.llFinishTime;
      LinearLayout llFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTime == null) {
        break missingId;
      }

      id = R.id.rcv_payment_method;
      RecyclerView rcvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelTime;
      TextView tvCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tvConfirmPay;
      TextView tvConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tvLoanStatus;
      TextView tvLoanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanStatus == null) {
        break missingId;
      }

      id = R.id.tvLoanTime;
      TextView tvLoanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanTime == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPayStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvSaleOrderNo;
      TextView tvSaleOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleOrderNo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWaitLoan;
      TextView tvWaitLoan = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitLoan == null) {
        break missingId;
      }

      // No lookup above checks the root's type, so a root that is not a LinearLayout throws
      // ClassCastException here even after all nineteen views were found.
      return new ActivityTransactionOrderDetailBinding((LinearLayout) rootView, llAction,
          llCancelTime, llFinishTime, rcvPaymentMethod, titleBar, tvBalance, tvCancel, tvCancelTime,
          tvConfirmPay, tvCreateTime, tvFinishTime, tvLoanStatus, tvLoanTime, tvOrderNo,
          tvPayStatus, tvPayTime, tvSaleOrderNo, tvStatus, tvWaitLoan);
    }
    // Reached only through a break; for example, a missing tvOrderNo leaves id at R.id.tvOrderNo,
    // and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view fails at bind time rather than later, when
    // a null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
