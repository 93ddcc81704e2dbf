/*
 * Holds typed references to the five views of the activity_bill2 layout: a LinearLayout root
 * containing a list, a refresh container, a title bar and two text labels. inflate builds the
 * layout and delegates to bind. bind finds each child by id and throws NullPointerException naming
 * the first one that is absent.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBill2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvMoments;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private; only bind calls it, after confirming that all five views exist.
   */
  private ActivityBill2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvMoments, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rcvMoments = rcvMoments;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBill2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBill2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and attachment
    // happens below if requested.
    View root = inflater.inflate(R.layout.activity_bill2, parent, false);
    // A true flag with a null parent throws NullPointerException when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBill2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each search, so the break leaves it pointing at the view that
    // failed.
    missingId: {
      id = R.id.rcvMoments;
      RecyclerView rcvMoments = ViewBindings.findChildViewById(rootView, id);
      if (rcvMoments == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Layout ids mix naming styles: tv_time maps to tvTime, while tvType keeps its own spelling.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new ActivityBill2Binding((LinearLayout) rootView, rcvMoments, refreshLayout, titleBar,
          tvTime, tvType);
    }
    // Converts the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
