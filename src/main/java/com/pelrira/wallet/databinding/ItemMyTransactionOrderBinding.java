/*
 * Gives typed access to the eleven child views of the item_my_transaction_order layout and its
 * LinearLayout root. Both inflate overloads end in bind, which can also bind an existing tree.
 * bind resolves every child by id in declaration order and calls the private constructor only
 * after all of them are found, so a returned binding never holds a null view. The earliest missing
 * id instead produces a NullPointerException naming that resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;

public final class ItemMyTransactionOrderBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field aliases the root in this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so the bottom_line id may sit on any widget type.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyLimit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPaymentInfo;

  @NonNull
  public final TextView tvTimeLimit;

  /**
   * Private: bind is the only creator and has null-checked each argument.
   */
  private ItemMyTransactionOrderBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivRight, @NonNull LinearLayout llAction, @NonNull TextView tvBalance,
      @NonNull TextView tvBuyLimit, @NonNull TextView tvCancel, @NonNull TextView tvCreator,
      @NonNull TextView tvFinishTime, @NonNull TextView tvOrderNo, @NonNull TextView tvPaymentInfo,
      @NonNull TextView tvTimeLimit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivRight = ivRight;
    this.llAction = llAction;
    this.tvBalance = tvBalance;
    this.tvBuyLimit = tvBuyLimit;
    this.tvCancel = tvCancel;
    this.tvCreator = tvCreator;
    this.tvFinishTime = tvFinishTime;
    this.tvOrderNo = tvOrderNo;
    this.tvPaymentInfo = tvPaymentInfo;
    this.tvTimeLimit = tvTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTransactionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTransactionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root rather than the parent. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_my_transaction_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTransactionOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the return below and falls through to the error path, with id unchanged
    // since the failed lookup.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      // Assigning the result to a LinearLayout casts it. If the view with this id is another type,
      // a ClassCastException is thrown instead of the missing-view error.
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBuyLimit;
      TextView tvBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      // With tvOrderNo and tvPaymentInfo both missing, the break here means only tvOrderNo is
      // reported.
      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentInfo;
      TextView tvPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tvTimeLimit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      // The root cast is the last step, after every child lookup has succeeded.
      return new ItemMyTransactionOrderBinding((LinearLayout) rootView, bottomLine, ivRight,
          llAction, tvBalance, tvBuyLimit, tvCancel, tvCreator, tvFinishTime, tvOrderNo,
          tvPaymentInfo, tvTimeLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
