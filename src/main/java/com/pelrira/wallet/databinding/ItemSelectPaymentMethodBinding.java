/*
 * Binds a selectable payment method row: an image with ID icon and a text view with ID name.
 * inflate creates R.layout.item_select_payment_method and runs bind on the result. bind checks
 * icon and then name, and throws a NullPointerException naming the first one missing. Both
 * references are final once built.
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

import com.pelrira.wallet.R;

/**
 * A view binding for list item classes that is having its layout file
 * {@code item_select_payment_method.xml} inflated.
 */
public final class ItemSelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Private; only bind constructs it, after both lookups return non-null.
   */
  private ItemSelectPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the row root comes back. The root is put into parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the break happens at icon first, so the error names only icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemSelectPaymentMethodBinding((LinearLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
