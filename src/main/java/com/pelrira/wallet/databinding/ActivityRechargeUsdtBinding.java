/*
 * Wraps the inflated recharge layout and gives callers fixed references to its QR image, title bar
 * and five text views. A caller either calls inflate, which inflates
 * R.layout.activity_recharge_usdt and then runs bind, or calls bind on a root it already holds.
 * bind looks up each required child by ID in a fixed order. It builds the binding only when all
 * seven are found; the first missing one aborts with a NullPointerException that names it. No
 * field changes after construction.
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

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;

/**
 * A view binding for {@link android.app.Activity Activity} classes that is having its layout file
 * {@code activity_recharge_usdt.xml} inflated.
 */
public final class ActivityRechargeUsdtBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCopyAddress;

  @NonNull
  public final TextView tvMinCharge;

  @NonNull
  public final TextView tvSaveQRPicture;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWalletAddress;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ActivityRechargeUsdtBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull TitleBar titleBar, @NonNull TextView tvCopyAddress, @NonNull TextView tvMinCharge,
      @NonNull TextView tvSaveQRPicture, @NonNull TextView tvSubmit,
      @NonNull TextView tvWalletAddress) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.titleBar = titleBar;
    this.tvCopyAddress = tvCopyAddress;
    this.tvMinCharge = tvMinCharge;
    this.tvSaveQRPicture = tvSaveQRPicture;
    this.tvSubmit = tvSubmit;
    this.tvWalletAddress = tvWalletAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeUsdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeUsdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater would otherwise return the parent
    // instead of the new root, and bind needs the root. Passing parent still lets the root take
    // its layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_recharge_usdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeUsdtBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the first missing view.
    // Example: if img_qr_code and title_bar are found but tvCopyAddress is not, the message ends
    // with the resource name of tvCopyAddress, in the form package:id/tvCopyAddress.
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCopyAddress;
      TextView tvCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddress == null) {
        break missingId;
      }

      id = R.id.tvMinCharge;
      TextView tvMinCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCharge == null) {
        break missingId;
      }

      id = R.id.tvSaveQRPicture;
      TextView tvSaveQRPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQRPicture == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root class fails this cast with a
      // ClassCastException.
      return new ActivityRechargeUsdtBinding((LinearLayout) rootView, imgQrCode, titleBar,
          tvCopyAddress, tvMinCharge, tvSaveQRPicture, tvSubmit, tvWalletAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
