/*
 * Gives typed access to the views of the fragment_exchange layout, whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and pass its root to bind, and bind can also be
 * called on a tree that is already inflated. bind looks up each required child by id in a fixed
 * order and builds an instance only when every lookup succeeds. The first missing id ends the call
 * with a NullPointerException naming that resource.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;

public final class FragmentExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same root object in the container field too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Every public view field is final and set once by the private constructor. bind reaches the
   * constructor only after each lookup returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final EditText etCnyCount;

  @NonNull
  public final EditText etUsdtCount;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExchangeLimit;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSubmit;

  private FragmentExchangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText etCnyCount, @NonNull EditText etUsdtCount, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llTop, @NonNull RelativeLayout rlSwitch,
      @NonNull TextView tvAmount, @NonNull TextView tvExchangeLimit, @NonNull TextView tvFee,
      @NonNull TextView tvRate, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.container = container;
    this.etCnyCount = etCnyCount;
    this.etUsdtCount = etUsdtCount;
    this.llBottom = llBottom;
    this.llMain = llMain;
    this.llTop = llTop;
    this.rlSwitch = rlSwitch;
    this.tvAmount = tvAmount;
    this.tvExchangeLimit = tvExchangeLimit;
    this.tvFee = tvFee;
    this.tvRate = tvRate;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is left
    // to the next step. When attachToParent is true, parent must not be null, or the addView call
    // throws.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left normally only by the return inside it. Every break lands on the error path
    // below, with id still holding the lookup that failed.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each lookup so that a break reports the right view: if etUsdtCount is
      // absent, id stays R.id.etUsdtCount.
      id = R.id.etCnyCount;
      EditText etCnyCount = ViewBindings.findChildViewById(rootView, id);
      if (etCnyCount == null) {
        break missingId;
      }

      id = R.id.etUsdtCount;
      EditText etUsdtCount = ViewBindings.findChildViewById(rootView, id);
      if (etUsdtCount == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlSwitch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExchangeLimit;
      TextView tvExchangeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeLimit == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // When several views are absent, only the first in this order is reported: with tvFee and
      // tvRate both missing, the message names tvFee.
      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FragmentExchangeBinding((LinearLayout) rootView, container, etCnyCount, etUsdtCount,
          llBottom, llMain, llTop, rlSwitch, tvAmount, tvExchangeLimit, tvFee, tvRate, tvSubmit);
    }
    // Converts the int id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
