/*
 * Binds a payment method row made of a divider view, a check icon, three images and four text
 * views. inflate creates R.layout.item_payment_method and forwards the root to bind. bind resolves
 * the nine children in a fixed order, from bottom_line through tv_save, and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * ID. References are final, so one binding serves one inflated row.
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

import com.mikepenz.iconics.view.IconicsImageView;
import com.pelrira.wallet.R;

/**
 * A view binding for list item classes that is having its layout file
 * {@code item_payment_method.xml} inflated.
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, since any view class under bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  /**
   * An IconicsImageView from the iconics library, not a plain ImageView.
   */
  @NonNull
  public final IconicsImageView iivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Private constructor; bind creates the instance only after all nine lookups return non-null.
   */
  private ItemPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull IconicsImageView iivCheck, @NonNull ImageView ivIcon, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivRight, @NonNull TextView tvContent, @NonNull TextView tvDelete,
      @NonNull TextView tvName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.iivCheck = iivCheck;
    this.ivIcon = ivIcon;
    this.ivQrCode = ivQrCode;
    this.ivRight = ivRight;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and its own layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflater hands back the row's root; addView is then called on
    // parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which ID the error reports. If both iv_qr_code and tv_save
    // are missing, the break happens at iv_qr_code, so only that ID appears in the message.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iivCheck;
      // The lookup is generic. If the view under iivCheck is of another class, this assignment
      // throws ClassCastException instead of giving null.
      IconicsImageView iivCheck = ViewBindings.findChildViewById(rootView, id);
      if (iivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class fails here.
      return new ItemPaymentMethodBinding((LinearLayout) rootView, bottomLine, iivCheck, ivIcon,
          ivQrCode, ivRight, tvContent, tvDelete, tvName, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
