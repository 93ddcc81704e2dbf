/*
 * Gives typed access to the views of activity_send_red_group: send button, amount, count and memo
 * inputs, the title bar and three labels. Both inflate overloads produce the view tree and hand it
 * to bind. bind is the only path to the private constructor. bind walks the eight required ids in
 * a fixed order, stops at the first one it cannot find, and turns that id into its resource name
 * for the exception message. A successful binding holds eight non-null child views plus the root.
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

public final class ActivitySendRedGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to this type, so the layout root has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final EditText editCount;

  @NonNull
  public final EditText editMemo;

  @NonNull
  public final TextView maxRedpacketAmount;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvShowAmount;

  /**
   * Private: only bind builds instances, and only once all eight lookups have returned non-null
   * views.
   */
  private ActivitySendRedGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editAmount, @NonNull EditText editCount, @NonNull EditText editMemo,
      @NonNull TextView maxRedpacketAmount, @NonNull TitleBar titleBar,
      @NonNull TextView tvGroupCount, @NonNull TextView tvShowAmount) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editAmount = editAmount;
    this.editCount = editCount;
    this.editMemo = editMemo;
    this.maxRedpacketAmount = maxRedpacketAmount;
    this.titleBar = titleBar;
    this.tvGroupCount = tvGroupCount;
    this.tvShowAmount = tvShowAmount;
  }

  /**
   * The returned view is the one to show or attach; the public fields all live inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivitySendRedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation never attaches by itself; the flag below decides, and
    // when it is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_send_red_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any lookup that returns null ends the search early; an id bound to a view of another class
   * fails the implicit cast in its assignment instead.
   */
  @NonNull
  public static ActivitySendRedGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Leaving this labeled block is the only way to reach the throw; reaching the end of it means
    // every view was found.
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

      id = R.id.edit_count;
      EditText editCount = ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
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

      id = R.id.tvGroupCount;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_show_amount;
      TextView tvShowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAmount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all lookups have succeeded.
      return new ActivitySendRedGroupBinding((LinearLayout) rootView, btnSend, editAmount,
          editCount, editMemo, maxRedpacketAmount, titleBar, tvGroupCount, tvShowAmount);
    }
    // For example, with btn_send, edit_amount and edit_count present but edit_memo absent, id
    // still equals R.id.edit_memo, getResourceName turns it into its full name, and that name
    // alone appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
