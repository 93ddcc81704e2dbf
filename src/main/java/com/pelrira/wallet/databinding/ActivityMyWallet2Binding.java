/*
 * Binds the activity_my_wallet2 layout, a LinearLayout root holding a refresh icon, five
 * LinearLayout children, a RecyclerView, a title bar and a total-amount text. Callers use one of
 * the inflate overloads or call bind on an existing tree, and both paths end in bind. bind finds
 * every child by id in declaration order and throws at the first missing one. Only a fully
 * resolved set reaches the private constructor, so no public field of a returned binding is null.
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
import com.mikepenz.iconics.view.IconicsImageView;
import com.pelrira.wallet.R;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_my_wallet2.xml} inflated.
 */
public final class ActivityMyWallet2Binding implements ViewBinding {
  /**
   * getRoot returns this view. Unlike the fields below, it is not looked up but cast from the view
   * given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.iiv_refresh. titleBar likewise comes from R.id.title_bar, while the remaining
   * fields match their ids as spelled.
   */
  @NonNull
  public final IconicsImageView iivRefresh;

  @NonNull
  public final LinearLayout llBill;

  @NonNull
  public final LinearLayout llMyPaymentMethodList;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llTransaction;

  @NonNull
  public final LinearLayout llWithdraw;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTotalAmount;

  private ActivityMyWallet2Binding(@NonNull LinearLayout rootView,
      @NonNull IconicsImageView iivRefresh, @NonNull LinearLayout llBill,
      @NonNull LinearLayout llMyPaymentMethodList, @NonNull LinearLayout llRecharge,
      @NonNull LinearLayout llTransaction, @NonNull LinearLayout llWithdraw,
      @NonNull RecyclerView rcv, @NonNull TitleBar titleBar, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.iivRefresh = iivRefresh;
    this.llBill = llBill;
    this.llMyPaymentMethodList = llMyPaymentMethodList;
    this.llRecharge = llRecharge;
    this.llTransaction = llTransaction;
    this.llWithdraw = llWithdraw;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWallet2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so layout_ attributes on the root element are not turned into
    // layout params. Use the three-argument form when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWallet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. The optional attach below
    // happens afterward, and bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.activity_my_wallet2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWallet2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iiv_refresh;
      IconicsImageView iivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iivRefresh == null) {
        break missingId;
      }

      id = R.id.llBill;
      LinearLayout llBill = ViewBindings.findChildViewById(rootView, id);
      if (llBill == null) {
        break missingId;
      }

      id = R.id.llMyPaymentMethodList;
      LinearLayout llMyPaymentMethodList = ViewBindings.findChildViewById(rootView, id);
      if (llMyPaymentMethodList == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.llTransaction;
      LinearLayout llTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llTransaction == null) {
        break missingId;
      }

      id = R.id.llWithdraw;
      LinearLayout llWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new ActivityMyWallet2Binding((LinearLayout) rootView, iivRefresh, llBill,
          llMyPaymentMethodList, llRecharge, llTransaction, llWithdraw, rcv, titleBar,
          tvTotalAmount);
    }
    // For example, a layout that has every view except tvTotalAmount passes all eight earlier
    // checks and then throws "Missing required view with ID: <package>:id/tvTotalAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
