/*
 * Gives typed access to the views of the item_my_coin_balance layout: an ImageView, a plain View,
 * four TextViews and the ConstraintLayout root. The root is exposed both by getRoot and by the
 * root field. bind finds each child by id in declaration order and builds the binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;

public final class ItemMyCoinBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the same instance as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAfterRate;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRate;

  private ItemMyCoinBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout root, @NonNull TextView tvAfterRate,
      @NonNull TextView tvBalance, @NonNull TextView tvName, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvAfterRate = tvAfterRate;
    this.tvBalance = tvBalance;
    this.tvName = tvName;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoinBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoinBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but with attachToRoot false returns the layout's own root, which is
    // what bind needs. Attaching follows only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_my_coin_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoinBalanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Placed after the bottom_line and iv_icon lookups, so those are reported missing before a
      // wrong root type throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is reassigned before every lookup, so after a break it names the failing view, for
      // example R.id.tv_afterRate when that view is absent.
      id = R.id.tv_afterRate;
      TextView tvAfterRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterRate == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      return new ItemMyCoinBalanceBinding((ConstraintLayout) rootView, bottomLine, ivIcon, root,
          tvAfterRate, tvBalance, tvName, tvRate);
    }
    // Reached only through a break; the thrown message names the resource rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
