/*
 * Holds typed references to the views of the activity_sale_cny layout: the amount and count
 * fields, the payment-method list, the title bar, the labels and the submit view. Callers reach
 * them without separate findViewById calls. Either inflate overload builds the layout and passes
 * the new root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * each required view in a fixed order and either builds the binding from all ten or throws, naming
 * the first one it could not find. Once built, the instance never changes, and every field points
 * into the hierarchy returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivitySaleCnyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type matches the cast in bind, so the layout's top element
   * has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etMaxCount;

  @NonNull
  public final EditText etMinCount;

  @NonNull
  public final RecyclerView rcvPaymentMethod;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvApplyChangeAccountName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivitySaleCnyBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etMaxCount, @NonNull EditText etMinCount,
      @NonNull RecyclerView rcvPaymentMethod, @NonNull TitleBar titleBar,
      @NonNull TextView tvAccountName, @NonNull TextView tvApplyChangeAccountName,
      @NonNull TextView tvBalance, @NonNull TextView tvFee, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etMaxCount = etMaxCount;
    this.etMinCount = etMinCount;
    this.rcvPaymentMethod = rcvPaymentMethod;
    this.titleBar = titleBar;
    this.tvAccountName = tvAccountName;
    this.tvApplyChangeAccountName = tvApplyChangeAccountName;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the top view of the inflated layout, the one to hand to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form for a standalone screen: no parent supplies layout parameters and nothing
   * is attached.
   */
  @NonNull
  public static ActivitySaleCnyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleCnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout parameters;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sale_cny, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when every required id resolves under rootView. A view found under an id but of
   * another class fails the implicit cast at the assignment instead of reaching the missing-view
   * path.
   */
  @NonNull
  public static ActivitySaleCnyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path, so no
    // later lookup runs once one has failed.
    missingId: {
      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etMaxCount;
      EditText etMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (etMaxCount == null) {
        break missingId;
      }

      id = R.id.etMinCount;
      EditText etMinCount = ViewBindings.findChildViewById(rootView, id);
      if (etMinCount == null) {
        break missingId;
      }

      id = R.id.rcv_payment_method;
      RecyclerView rcvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvApplyChangeAccountName;
      TextView tvApplyChangeAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyChangeAccountName == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivitySaleCnyBinding((LinearLayout) rootView, etAmount, etMaxCount, etMinCount,
          rcvPaymentMethod, titleBar, tvAccountName, tvApplyChangeAccountName, tvBalance, tvFee,
          tvSubmit);
    }
    // For example, if etAmount and etMaxCount are found but etMinCount is not, id still holds
    // R.id.etMinCount and the message ends with that full resource name; only the first missing
    // view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
