/*
 * Gives typed access to the views of the fragment_optional layout, whose ConstraintLayout root is
 * also exposed as container. inflate builds the layout and hands the root to bind. bind finds each
 * required child by id and constructs the binding only when all of them are present. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOptionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSale;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Assigning the lookup result to a SmartRefreshLayout casts it, so the view carrying this id
   * must be that class or a ClassCastException is thrown.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBuyTitle;

  private FragmentOptionalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSale,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rcv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvBuyTitle) {
    this.rootView = rootView;
    this.btnSale = btnSale;
    this.container = container;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.tvBuyTitle = tvBuyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching happens separately. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btnSale is looked up before the root is cast, so a missing button is reported even when
      // the root has the wrong type.
      id = R.id.btnSale;
      Button btnSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSale == null) {
        break missingId;
      }

      // container is the root itself, cast here rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBuyTitle;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      return new FragmentOptionalBinding((ConstraintLayout) rootView, btnSale, container, rcv,
          refreshLayout, tvBuyTitle);
    }
    // id still holds the failed lookup, for example R.id.rcv when rcv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
