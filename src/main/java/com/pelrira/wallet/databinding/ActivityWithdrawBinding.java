/*
 * Holds typed references to eight views of the layout it inflates, two editable text fields among
 * them, with the root kept private behind getRoot. Both inflate overloads finish in bind. bind
 * finds each view by id in order, then either builds the instance through the private constructor
 * or throws, naming the first id it could not find.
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
import com.pelrira.wallet.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Private root; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edMoney;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvMinWithdraw;

  @NonNull
  public final TextView tvSetAll;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull EditText edAddress,
      @NonNull EditText edMoney, @NonNull TitleBar titleBar, @NonNull TextView tvBalance,
      @NonNull TextView tvFee, @NonNull TextView tvMinWithdraw, @NonNull TextView tvSetAll,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edMoney = edMoney;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvMinWithdraw = tvMinWithdraw;
    this.tvSetAll = tvSetAll;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attaching.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so the parent only informs layout params. The
    // optional addView below does the attaching, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out with id naming that view; for example, a missing tvFee stops
    // the search before tvMinWithdraw, tvSetAll and tvSubmit are checked, so only tvFee appears in
    // the message.
    missingId: {
      id = R.id.ed_address;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_money;
      EditText edMoney = ViewBindings.findChildViewById(rootView, id);
      if (edMoney == null) {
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

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvMinWithdraw;
      TextView tvMinWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_set_all;
      TextView tvSetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAll == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another type, even when
      // all eight lookups passed.
      return new ActivityWithdrawBinding((LinearLayout) rootView, edAddress, edMoney, titleBar,
          tvBalance, tvFee, tvMinWithdraw, tvSetAll, tvSubmit);
    }
    // id still holds the last id tried, which is the missing one; getResourceName converts it to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
