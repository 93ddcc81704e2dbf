/*
 * Binds the activity_my_payment_method_list layout, a LinearLayout root holding a RecyclerView and
 * a title bar. The inflate overloads build the tree and delegate to bind. bind resolves both
 * children by id and throws on the first absent one, so a returned binding always carries non-null
 * rcv and titleBar.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_my_payment_method_list.xml} inflated.
 */
public final class ActivityMyPaymentMethodListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Looked up under R.id.title_bar, not under an id spelled like the field.
   */
  @NonNull
  public final TitleBar titleBar;

  private ActivityMyPaymentMethodListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPaymentMethodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPaymentMethodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, since letting the inflater attach would make it return
    // the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_my_payment_method_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPaymentMethodListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      return new ActivityMyPaymentMethodListBinding((LinearLayout) rootView, rcv, titleBar);
    }
    // If rcv is missing, titleBar is never checked and the message names rcv, for example "Missing
    // required view with ID: <package>:id/rcv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
