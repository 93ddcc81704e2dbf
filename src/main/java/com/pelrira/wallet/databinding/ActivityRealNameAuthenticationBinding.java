/*
 * Inflates activity_real_name_authentication and exposes its two text fields, title bar and submit
 * view. Both inflate overloads inflate detached, add the root to a parent on request, and pass it
 * to bind. bind checks the four ids in a fixed order and returns a binding only when each view
 * exists. The first absent id stops the checks and is thrown by resource name in a
 * NullPointerException.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_real_name_authentication.xml} inflated.
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edId;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private: bind is the only caller, and it passes only views it has checked for null.
   */
  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edId, @NonNull EditText edName, @NonNull TitleBar titleBar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edId = edId;
    this.edName = edName;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here in every case so that inflate yields the layout root, not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent despite its @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it always names the view that failed.
    int id;
    // Every break leaves this labeled block and falls to the throw that follows it.
    missingId: {
      id = R.id.ed_id;
      // findChildViewById returns null when no descendant carries this id.
      EditText edId = ViewBindings.findChildViewById(rootView, id);
      if (edId == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, edId, edName,
          titleBar, tvSubmit);
    }
    // getResourceName turns the numeric id into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
