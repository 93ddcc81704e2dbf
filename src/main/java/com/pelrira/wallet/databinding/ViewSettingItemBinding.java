/*
 * Gives typed access to the views of one setting-row layout: a left icon and text, a right-hand
 * group of icons, text, check box and switch inside a FrameLayout, and an underline. inflate
 * inflates the layout and hands its root to bind. bind looks up nine ids in a fixed order, stops
 * at the first one that is missing and reports its resource name, and otherwise builds the
 * binding. The root is exposed twice, through getRoot and through the rootLayout field.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrira.wallet.R;

public final class ViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLefticon;

  @NonNull
  public final ImageView ivRighticon;

  @NonNull
  public final ImageView ivRighttextIcon;

  @NonNull
  public final AppCompatCheckBox rightcheck;

  @NonNull
  public final FrameLayout rightlayout;

  @NonNull
  public final SwitchCompat rightswitch;

  /**
   * Refers to the same object as rootView; it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvLefttext;

  @NonNull
  public final TextView tvRighttext;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View underline;

  private ViewSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLefticon,
      @NonNull ImageView ivRighticon, @NonNull ImageView ivRighttextIcon,
      @NonNull AppCompatCheckBox rightcheck, @NonNull FrameLayout rightlayout,
      @NonNull SwitchCompat rightswitch, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvLefttext, @NonNull TextView tvRighttext, @NonNull View underline) {
    this.rootView = rootView;
    this.ivLefticon = ivLefticon;
    this.ivRighticon = ivRighticon;
    this.ivRighttextIcon = ivRighttextIcon;
    this.rightcheck = rightcheck;
    this.rightlayout = rightlayout;
    this.rightswitch = rightswitch;
    this.rootLayout = rootLayout;
    this.tvLefttext = tvLefttext;
    this.tvRighttext = tvRighttext;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards, so bind always receives the row's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break reports the view that is missing.
    int id;
    missingId: {
      id = R.id.iv_lefticon;
      ImageView ivLefticon = ViewBindings.findChildViewById(rootView, id);
      if (ivLefticon == null) {
        break missingId;
      }

      id = R.id.iv_righticon;
      ImageView ivRighticon = ViewBindings.findChildViewById(rootView, id);
      if (ivRighticon == null) {
        break missingId;
      }

      id = R.id.iv_righttext_icon;
      ImageView ivRighttextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRighttextIcon == null) {
        break missingId;
      }

      id = R.id.rightcheck;
      AppCompatCheckBox rightcheck = ViewBindings.findChildViewById(rootView, id);
      if (rightcheck == null) {
        break missingId;
      }

      id = R.id.rightlayout;
      FrameLayout rightlayout = ViewBindings.findChildViewById(rootView, id);
      if (rightlayout == null) {
        break missingId;
      }

      id = R.id.rightswitch;
      SwitchCompat rightswitch = ViewBindings.findChildViewById(rootView, id);
      if (rightswitch == null) {
        break missingId;
      }

      // No lookup or null check happens here, because the root itself is the view; if it is not a
      // RelativeLayout, the cast throws ClassCastException before tv_lefttext is searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_lefttext;
      TextView tvLefttext = ViewBindings.findChildViewById(rootView, id);
      if (tvLefttext == null) {
        break missingId;
      }

      id = R.id.tv_righttext;
      TextView tvRighttext = ViewBindings.findChildViewById(rootView, id);
      if (tvRighttext == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, so both fields and
      // getRoot return the same instance.
      return new ViewSettingItemBinding((RelativeLayout) rootView, ivLefticon, ivRighticon,
          ivRighttextIcon, rightcheck, rightlayout, rightswitch, rootLayout, tvLefttext,
          tvRighttext, underline);
    }
    // Only the first missing id is reported; any ids later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
