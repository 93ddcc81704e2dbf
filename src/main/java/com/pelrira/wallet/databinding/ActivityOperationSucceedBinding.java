/*
 * Binds the activity_operation_succeed layout, a ConstraintLayout root with an image, a title bar
 * and two text views. The inflate overloads build the tree and pass it to bind. bind finds the
 * four children by id and throws at the first one absent; otherwise it builds the binding, so a
 * returned instance never holds a null view.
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

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_operation_succeed.xml} inflated.
 */
public final class ActivityOperationSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Looked up under R.id.title_bar. ivLabel, tvMessage and tvSubmit come from iv_label, tv_message
   * and tv_submit.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubmit;

  private ActivityOperationSucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabel, @NonNull TitleBar titleBar, @NonNull TextView tvMessage,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.titleBar = titleBar;
    this.tvMessage = tvMessage;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root view. The attach, if asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_operation_succeed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationSucceedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityOperationSucceedBinding((ConstraintLayout) rootView, ivLabel, titleBar,
          tvMessage, tvSubmit);
    }
    // With the image present but title_bar missing, the third and fourth checks never run and the
    // message ends in ":id/title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
