/*
 * Gives typed access to the views of activity_transaction_main: a back image, three text views and
 * a ViewPager2. Both inflate overloads build the tree and pass it to bind, which checks the five
 * required ids in order. bind returns a binding holding all five or throws with the resource name
 * of the first one missing. Unlike most of these screens, the layout binds no TitleBar.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrira.wallet.R;

public final class ActivityTransactionMainBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so the layout must have that as its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMyOrderList;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances exist only after bind has found every view.
   */
  private ActivityTransactionMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvMyOrderList, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvMyOrderList = tvMyOrderList;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityTransactionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout parameters; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_transaction_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each local's declared type drives an implicit cast of the lookup result, so an id on an
   * incompatible view class throws at the assignment.
   */
  @NonNull
  public static ActivityTransactionMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvMyOrderList;
      TextView tvMyOrderList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrderList == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // ViewPager2 comes from the androidx viewpager2 library, so the view_pager id must be on
      // that widget or a subclass.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here despite every lookup
      // succeeding.
      return new ActivityTransactionMainBinding((LinearLayout) rootView, ivBack, tvMyOrderList,
          tvTitle1, tvTitle2, viewPager);
    }
    // If ivBack, tvMyOrderList and tvTitle1 resolve but tvTitle2 does not, id holds R.id.tvTitle2
    // and the message names that id; view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
