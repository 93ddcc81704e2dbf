/*
 * Binds the activity_send_red layout to typed fields: the send button, the amount and memo inputs,
 * two labels and the title bar. The inflate methods create the view tree and delegate to bind,
 * which is also the entry point for a tree inflated by other means. bind resolves the six required
 * ids in order and throws on the first one absent. The finished object only holds references and
 * adds no behaviour beyond getRoot.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivitySendRedBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which is what bind casts the supplied root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final EditText editMemo;

  @NonNull
  public final TextView maxRedpacketAmount;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvShowAmount;

  /**
   * Reachable only from bind, after each argument has been checked for null.
   */
  private ActivitySendRedBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editAmount, @NonNull EditText editMemo,
      @NonNull TextView maxRedpacketAmount, @NonNull TitleBar titleBar,
      @NonNull TextView tvShowAmount) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editAmount = editAmount;
    this.editMemo = editMemo;
    this.maxRedpacketAmount = maxRedpacketAmount;
    this.titleBar = titleBar;
    this.tvShowAmount = tvShowAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout parameters.
   */
  @NonNull
  public static ActivitySendRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView lets the parent's layout parameters apply
    // without attaching unless asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_send_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local relies on the implicit cast from the generic lookup, so the layout must
   * declare each id with a compatible view class.
   */
  @NonNull
  public static ActivitySendRedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_memo;
      EditText editMemo = ViewBindings.findChildViewById(rootView, id);
      if (editMemo == null) {
        break missingId;
      }

      id = R.id.maxRedpacketAmount;
      TextView maxRedpacketAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxRedpacketAmount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_show_amount;
      TextView tvShowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAmount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all six views
      // were found.
      return new ActivitySendRedBinding((LinearLayout) rootView, btnSend, editAmount, editMemo,
          maxRedpacketAmount, titleBar, tvShowAmount);
    }
    // If btn_send and edit_amount resolve but edit_memo does not, id is left at R.id.edit_memo and
    // the exception names it; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
