/*
 * Holds typed references to the activity_bill layout, whose root is a SmartRefreshLayout
 * containing a collapsing app bar, a list and several text labels. inflate builds the layout and
 * passes the root to bind. bind looks up eleven children by id and throws NullPointerException
 * naming the first absent one. refreshLayout is not searched for: it is the root itself, so
 * rootView and refreshLayout always refer to the same object.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBillBinding implements ViewBinding {
  /**
   * Root view; it is also exposed publicly as refreshLayout, and getRoot returns it typed as
   * SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rcvMoments;

  /**
   * Same instance as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyLabel;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvTypeIn;

  @NonNull
  public final TextView tvTypeOut;

  @NonNull
  public final TextView tvTypeWithdraw;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as refreshLayout.
   */
  private ActivityBillBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rcvMoments, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvTime, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyLabel, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvTypeIn, @NonNull TextView tvTypeOut, @NonNull TextView tvTypeWithdraw) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rcvMoments = rcvMoments;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyLabel = tvTotalMoneyLabel;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTypeIn = tvTypeIn;
    this.tvTypeOut = tvTypeOut;
    this.tvTypeWithdraw = tvTypeWithdraw;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; false keeps the returned view as the layout
    // root.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before every search, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rcvMoments;
      RecyclerView rcvMoments = ViewBindings.findChildViewById(rootView, id);
      if (rcvMoments == null) {
        break missingId;
      }

      // The root doubles as the refresh layout. id is not updated here, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Underscore ids map to camelCase fields; for example, tv_total_money becomes tvTotalMoney.
      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_label;
      TextView tvTotalMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeIn;
      TextView tvTypeIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIn == null) {
        break missingId;
      }

      id = R.id.tvTypeOut;
      TextView tvTypeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOut == null) {
        break missingId;
      }

      id = R.id.tvTypeWithdraw;
      TextView tvTypeWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeWithdraw == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; this cast of the root repeats the one made
      // at the refresh layout step.
      return new ActivityBillBinding((SmartRefreshLayout) rootView, appBar, rcvMoments,
          refreshLayout, titleBar, toolbarLayout, tvTime, tvTotalMoney, tvTotalMoneyLabel,
          tvTotalTitle, tvTypeIn, tvTypeOut, tvTypeWithdraw);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
