/*
 * Gives typed access to ten views of the layout it inflates, including two editable text fields
 * and two LinearLayouts, with the root kept private behind getRoot. Either inflate overload ends
 * in bind. bind checks every view by id in a fixed order and builds the final-field binding
 * through the private constructor only if all are present; otherwise it throws with the first
 * missing id.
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

public final class ActivityWithdrawUsdtBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind never constructs one
   * after a failed lookup.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final LinearLayout llPaste;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMinCharge;

  @NonNull
  public final TextView tvSetAll;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Assigns each argument once with no checks here, so construction stays private to bind.
   */
  private ActivityWithdrawUsdtBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etCount, @NonNull LinearLayout llPaste, @NonNull LinearLayout llScan,
      @NonNull TitleBar titleBar, @NonNull TextView tvBalance, @NonNull TextView tvLimit,
      @NonNull TextView tvMinCharge, @NonNull TextView tvSetAll, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCount = etCount;
    this.llPaste = llPaste;
    this.llScan = llScan;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvLimit = tvLimit;
    this.tvMinCharge = tvMinCharge;
    this.tvSetAll = tvSetAll;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityWithdrawUsdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawUsdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. With attachToParent true, the root is added by
    // addView below, which requires a non-null parent, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.activity_withdraw_usdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawUsdtBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each step records its id before looking up, so a break leaves id pointing at the failed
    // view; for example, if llScan is absent, etAddress, etCount and llPaste were found, but
    // llScan's id is the one reported.
    missingId: {
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.llPaste;
      LinearLayout llPaste = ViewBindings.findChildViewById(rootView, id);
      if (llPaste == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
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

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvMinCharge;
      TextView tvMinCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCharge == null) {
        break missingId;
      }

      id = R.id.tvSetAll;
      TextView tvSetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAll == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityWithdrawUsdtBinding((LinearLayout) rootView, etAddress, etCount, llPaste,
          llScan, titleBar, tvBalance, tvLimit, tvMinCharge, tvSetAll, tvSubmit);
    }
    // Reachable only by a break; the message carries the full resource name of the first missing
    // view, and throwing NullPointerException makes the failure happen at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
