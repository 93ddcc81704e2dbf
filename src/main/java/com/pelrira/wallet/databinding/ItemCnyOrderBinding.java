/*
 * Gives typed access to the eleven child views of the item_cny_order layout, plus its LinearLayout
 * root. Callers inflate the layout through either inflate overload, both ending in bind, or call
 * bind on a tree they already have. bind looks the children up by id in a fixed order and only
 * then calls the private constructor, so a returned binding has every field filled. The first
 * absent id ends the call with a NullPointerException that names it.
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

public final class ItemCnyOrderBinding implements ViewBinding {
  /**
   * No public field aliases the root in this layout; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so the lookup accepts any widget type that has the bottom_line id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llSeeDetail;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyLimit;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvPaymentAli;

  @NonNull
  public final TextView tvPaymentBankCard;

  @NonNull
  public final TextView tvPaymentWechat;

  @NonNull
  public final TextView tvTimeLimit;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemCnyOrderBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivRight, @NonNull LinearLayout llSeeDetail, @NonNull TextView tvBalance,
      @NonNull TextView tvBuy, @NonNull TextView tvBuyLimit, @NonNull TextView tvCreator,
      @NonNull TextView tvPaymentAli, @NonNull TextView tvPaymentBankCard,
      @NonNull TextView tvPaymentWechat, @NonNull TextView tvTimeLimit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivRight = ivRight;
    this.llSeeDetail = llSeeDetail;
    this.tvBalance = tvBalance;
    this.tvBuy = tvBuy;
    this.tvBuyLimit = tvBuyLimit;
    this.tvCreator = tvCreator;
    this.tvPaymentAli = tvPaymentAli;
    this.tvPaymentBankCard = tvPaymentBankCard;
    this.tvPaymentWechat = tvPaymentWechat;
    this.tvTimeLimit = tvTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root and
    // bind receives it rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_cny_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnyOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failing id behind for the error
      // message.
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

      id = R.id.llSeeDetail;
      LinearLayout llSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSeeDetail == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvBuyLimit;
      TextView tvBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      // When more than one view is absent, only the earliest in this order is reported: if
      // tvPaymentAli and tvTimeLimit are both missing, the message names tvPaymentAli.
      id = R.id.tvPaymentAli;
      TextView tvPaymentAli = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAli == null) {
        break missingId;
      }

      id = R.id.tvPaymentBankCard;
      TextView tvPaymentBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBankCard == null) {
        break missingId;
      }

      id = R.id.tvPaymentWechat;
      TextView tvPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWechat == null) {
        break missingId;
      }

      id = R.id.tvTimeLimit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root that is not a LinearLayout throws ClassCastException.
      return new ItemCnyOrderBinding((LinearLayout) rootView, bottomLine, ivRight, llSeeDetail,
          tvBalance, tvBuy, tvBuyLimit, tvCreator, tvPaymentAli, tvPaymentBankCard, tvPaymentWechat,
          tvTimeLimit);
    }
    // getResourceName turns the int back into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
