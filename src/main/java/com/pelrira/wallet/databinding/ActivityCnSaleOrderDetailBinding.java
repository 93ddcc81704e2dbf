/*
 * Binds the views of the activity_cn_sale_order_detail layout to typed fields so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each required child by id, stops with an exception at the first one that is
 * absent, and otherwise passes all of them to the private constructor. Because only bind calls
 * that constructor, every public field of a finished binding refers to a view that was present in
 * the tree.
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

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_cn_sale_order_detail.xml} inflated.
 */
public final class ActivityCnSaleOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout only after all child
   * lookups succeed, so a layout whose root is another type fails with a ClassCastException rather
   * than a missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAction;

  /**
   * Found under R.id.rcv_payment_method. rcvTransferOrder and titleBar likewise come from the
   * underscored ids rcv_transfer_order and title_bar, while the other fields share their id's
   * spelling.
   */
  @NonNull
  public final RecyclerView rcvPaymentMethod;

  @NonNull
  public final RecyclerView rcvTransferOrder;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMaxBalance;

  @NonNull
  public final TextView tvMinBalance;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeLimit;

  private ActivityCnSaleOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAction, @NonNull RecyclerView rcvPaymentMethod,
      @NonNull RecyclerView rcvTransferOrder, @NonNull TitleBar titleBar,
      @NonNull TextView tvBalance, @NonNull TextView tvCancel, @NonNull TextView tvCreateTime,
      @NonNull TextView tvMaxBalance, @NonNull TextView tvMinBalance, @NonNull TextView tvOrderNo,
      @NonNull TextView tvStatus, @NonNull TextView tvTimeLimit) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.rcvPaymentMethod = rcvPaymentMethod;
    this.rcvTransferOrder = rcvTransferOrder;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvCancel = tvCancel;
    this.tvCreateTime = tvCreateTime;
    this.tvMaxBalance = tvMaxBalance;
    this.tvMinBalance = tvMinBalance;
    this.tvOrderNo = tvOrderNo;
    this.tvStatus = tvStatus;
    this.tvTimeLimit = tvTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCnSaleOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the root element are not turned into
    // layout params, so a caller that later adds this view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCnSaleOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // rather than this layout's root, and bind would then cast and search the wrong view. The
    // parent here only supplies layout params, and any attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_cn_sale_order_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCnSaleOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order written, so if both tvCancel and tvStatus are absent, only tvCancel
    // is reported and tvStatus is never searched.
    missingId: {
      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.rcv_payment_method;
      RecyclerView rcvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rcv_transfer_order;
      RecyclerView rcvTransferOrder = ViewBindings.findChildViewById(rootView, id);
      if (rcvTransferOrder == null) {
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

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvMaxBalance;
      TextView tvMaxBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBalance == null) {
        break missingId;
      }

      id = R.id.tvMinBalance;
      TextView tvMinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBalance == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeLimit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      return new ActivityCnSaleOrderDetailBinding((LinearLayout) rootView, llAction,
          rcvPaymentMethod, rcvTransferOrder, titleBar, tvBalance, tvCancel, tvCreateTime,
          tvMaxBalance, tvMinBalance, tvOrderNo, tvStatus, tvTimeLimit);
    }
    // getResourceName yields the qualified "package:type/entry" form, so a missing tvTimeLimit
    // gives "Missing required view with ID: <package>:id/tvTimeLimit". id still holds the failed
    // lookup's value because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
