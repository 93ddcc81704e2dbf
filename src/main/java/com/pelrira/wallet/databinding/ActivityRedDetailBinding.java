/*
 * Binds the red packet detail layout: an icon, a RecyclerView, a title bar and five text views.
 * inflate creates R.layout.activity_red_detail, may add it to a parent, and always ends in bind.
 * bind checks the eight views one by one in declaration order and stops at the first one it cannot
 * find, throwing a NullPointerException with that view's resource name. The views are then held in
 * final public fields for the whole life of the binding.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_red_detail.xml} inflated.
 */
public final class ActivityRedDetailBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Found like the other views; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTakeCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopHint;

  /**
   * Reached only from bind, once every argument has been checked for null.
   */
  private ActivityRedDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RecyclerView rcv, @NonNull TitleBar titleBar, @NonNull TextView tvBottomHint,
      @NonNull TextView tvMessage, @NonNull TextView tvTakeCount, @NonNull TextView tvTitle,
      @NonNull TextView tvTopHint) {
    this.rootView = rootView;
    this.icon = icon;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvBottomHint = tvBottomHint;
    this.tvMessage = tvMessage;
    this.tvTakeCount = tvTakeCount;
    this.tvTitle = tvTitle;
    this.tvTopHint = tvTopHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params, as when the view becomes an
    // activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the inflater returns the new root rather than the parent. The
    // parent is added to by hand afterwards, and then only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_red_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the view it wanted.
    // Example: if icon and rcv are present but title_bar is missing, the loop never reaches
    // tvBottomHint, and the error names title_bar.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTakeCount;
      TextView tvTakeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopHint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      // Casts the root; a layout whose root is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityRedDetailBinding((LinearLayout) rootView, icon, rcv, titleBar,
          tvBottomHint, tvMessage, tvTakeCount, tvTitle, tvTopHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
