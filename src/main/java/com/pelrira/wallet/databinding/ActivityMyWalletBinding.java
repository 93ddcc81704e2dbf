/*
 * Binds the activity_my_wallet layout, whose ConstraintLayout root holds two image views, two
 * LinearLayouts named left and right, a title bar and six text views. Inflation, either standalone
 * or under a given parent, ends in bind. bind searches the tree for each child id in turn and
 * throws at the first one it cannot find. The private constructor is reached only after all eleven
 * lookups succeed, so every public field of a binding refers to a present view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_my_wallet.xml} inflated.
 */
public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to ConstraintLayout only after all child lookups,
   * so a wrong root type surfaces as a ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconUSDT;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView topBg;

  /**
   * Found under R.id.tv_money. tvMoneyDescribe, tvMoneyFrozen, tvMoneyLabel, tvRecharge,
   * tvWithdraw and titleBar likewise use underscored ids, while iconUSDT, left, right and topBg
   * match their ids as spelled.
   */
  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyDescribe;

  @NonNull
  public final TextView tvMoneyFrozen;

  @NonNull
  public final TextView tvMoneyLabel;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvWithdraw;

  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconUSDT, @NonNull LinearLayout left, @NonNull LinearLayout right,
      @NonNull TitleBar titleBar, @NonNull ImageView topBg, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyDescribe, @NonNull TextView tvMoneyFrozen,
      @NonNull TextView tvMoneyLabel, @NonNull TextView tvRecharge, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.iconUSDT = iconUSDT;
    this.left = left;
    this.right = right;
    this.titleBar = titleBar;
    this.topBg = topBg;
    this.tvMoney = tvMoney;
    this.tvMoneyDescribe = tvMoneyDescribe;
    this.tvMoneyFrozen = tvMoneyFrozen;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvRecharge = tvRecharge;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no layout params, so a caller
    // adding this view to a container must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root. With true it would
    // return the parent, which bind would then try to bind.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If both tv_money and tv_withdraw are absent, the tv_money check comes first and is the only
    // one reported; the later ids are never searched.
    missingId: {
      id = R.id.iconUSDT;
      ImageView iconUSDT = ViewBindings.findChildViewById(rootView, id);
      if (iconUSDT == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_describe;
      TextView tvMoneyDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyDescribe == null) {
        break missingId;
      }

      id = R.id.tv_money_frozen;
      TextView tvMoneyFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFrozen == null) {
        break missingId;
      }

      id = R.id.tv_money_label;
      TextView tvMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      return new ActivityMyWalletBinding((ConstraintLayout) rootView, iconUSDT, left, right,
          titleBar, topBg, tvMoney, tvMoneyDescribe, tvMoneyFrozen, tvMoneyLabel, tvRecharge,
          tvWithdraw);
    }
    // getResourceName gives the qualified "package:type/entry" name, so a missing topBg produces
    // "Missing required view with ID: <package>:id/topBg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
