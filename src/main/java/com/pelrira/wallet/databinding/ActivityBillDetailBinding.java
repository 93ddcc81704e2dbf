/*
 * Holds typed references to the three views of the activity_bill_detail layout under a
 * ConstraintLayout root: a type icon, a title bar and a message label. inflate builds the layout
 * and calls bind. bind looks each view up by id and throws NullPointerException naming the first
 * missing one.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

public final class ActivityBillDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private; only bind constructs instances, after all three lookups succeed.
   */
  private ActivityBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivType, @NonNull TitleBar titleBar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.titleBar = titleBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_bill_detail, parent, false);
    // Requesting attachment with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ActivityBillDetailBinding((ConstraintLayout) rootView, ivType, titleBar,
          tvMessage);
    }
    // Builds a readable id name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
