/*
 * Exposes the views of activity_send_transfer as typed fields: a send button, amount and memo
 * inputs, two text views and the title bar. Inflating goes through either inflate overload, which
 * ends in bind, and bind also works on an existing root. bind resolves the six ids one after
 * another and throws, naming the first missing one, so a built instance always has every field
 * set. The object only holds references and adds no behaviour beyond getRoot.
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

public final class ActivitySendTransferBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the layout must use that as its top element.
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
   * Private: bind is the only caller and passes only views it has confirmed non-null.
   */
  private ActivitySendTransferBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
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
   * No parent is supplied, so no parent layout parameters apply and nothing is attached.
   */
  @NonNull
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a true attachToParent adds the root afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The assignment from each generic lookup casts to the local's declared type, so an id placed on
   * an incompatible view class fails there.
   */
  @NonNull
  public static ActivitySendTransferBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Control reaches the throw only by breaking out of this block; completing it returns the
    // binding.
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

      // The cast fails with ClassCastException if the layout root is not a LinearLayout, even
      // though all six views were found.
      return new ActivitySendTransferBinding((LinearLayout) rootView, btnSend, editAmount, editMemo,
          maxRedpacketAmount, titleBar, tvShowAmount);
    }
    // If only tv_show_amount is missing, the five earlier lookups succeed, id ends as
    // R.id.tv_show_amount, and the message names that single id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
