/*
 * Holds typed references to the nine views of the activity_buy_cny layout under a LinearLayout
 * root, including an amount input, a refresh icon, limit and price labels, and a submit button.
 * inflate builds the layout and hands the root to bind. bind searches for each view by id in a
 * fixed order and throws NullPointerException naming the first id that is absent, so the layout
 * must keep every one of these ids.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.mikepenz.iconics.view.IconicsImageView;
import com.pelrira.wallet.R;

public final class ActivityBuyCnyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final IconicsImageView iivRefresh;

  @NonNull
  public final LinearLayout llNoPayment;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBuyAmount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSetTotalLimit;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; bind calls it only once all nine views are found, so no field is null.
   */
  private ActivityBuyCnyBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull IconicsImageView iivRefresh, @NonNull LinearLayout llNoPayment,
      @NonNull TitleBar titleBar, @NonNull TextView tvBuyAmount, @NonNull TextView tvLimit,
      @NonNull TextView tvPrice, @NonNull TextView tvSetTotalLimit, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.iivRefresh = iivRefresh;
    this.llNoPayment = llNoPayment;
    this.titleBar = titleBar;
    this.tvBuyAmount = tvBuyAmount;
    this.tvLimit = tvLimit;
    this.tvPrice = tvPrice;
    this.tvSetTotalLimit = tvSetTotalLimit;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityBuyCnyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container while returning
    // the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_buy_cny, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCnyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before every search, so the break leaves it holding the failed view's id for
    // the message below.
    missingId: {
      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iivRefresh;
      IconicsImageView iivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iivRefresh == null) {
        break missingId;
      }

      id = R.id.llNoPayment;
      LinearLayout llNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (llNoPayment == null) {
        break missingId;
      }

      // title_bar is snake_case in the layout, while most ids here match their camelCase fields.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBuyAmount;
      TextView tvBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmount == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSetTotalLimit;
      TextView tvSetTotalLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTotalLimit == null) {
        break missingId;
      }

      // tv_submit is likewise mapped to tvSubmit.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException rather than the
      // missing-view error.
      return new ActivityBuyCnyBinding((LinearLayout) rootView, etCount, iivRefresh, llNoPayment,
          titleBar, tvBuyAmount, tvLimit, tvPrice, tvSetTotalLimit, tvSubmit);
    }
    // getResourceName yields the package, type and entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
