/*
 * Maps the activity_send_red_packet layout onto typed fields: a money input, a SettingItem row,
 * the title bar, three text views and two plain views. The inflate methods create the tree and
 * pass the root to bind, which resolves the eight required ids in order. On success bind builds
 * the immutable binding; on the first absent id it throws with that id's resource name. Unlike the
 * LinearLayout screens, this binding's root is a ConstraintLayout.
 */
package com.pelrira.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.SettingItem;

public final class ActivitySendRedPacketBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final EditText edMoney;

  @NonNull
  public final View line;

  @NonNull
  public final SettingItem settingRechargeType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMoneyLabel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ActivitySendRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull EditText edMoney, @NonNull View line, @NonNull SettingItem settingRechargeType,
      @NonNull TitleBar titleBar, @NonNull TextView tvMoneyLabel, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.edMoney = edMoney;
    this.line = line;
    this.settingRechargeType = settingRechargeType;
    this.titleBar = titleBar;
    this.tvMoneyLabel = tvMoneyLabel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters; attaching happens through
    // addView, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bg and line are fetched as plain View, so for them only the presence of the id matters. The
   * other lookups also cast implicitly to their declared class on assignment.
   */
  @NonNull
  public static ActivitySendRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Exiting here skips construction and goes straight to the resource-name lookup and throw.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ed_money;
      EditText edMoney = ViewBindings.findChildViewById(rootView, id);
      if (edMoney == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // SettingItem is a project widget, so this id must be declared on a view of that class or a
      // subclass.
      id = R.id.setting_recharge_type;
      SettingItem settingRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (settingRechargeType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_money_label;
      TextView tvMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view message.
      return new ActivitySendRedPacketBinding((ConstraintLayout) rootView, bg, edMoney, line,
          settingRechargeType, titleBar, tvMoneyLabel, tvSubmit, tvTitle);
    }
    // If bg, ed_money and line resolve but setting_recharge_type does not, id holds
    // R.id.setting_recharge_type and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
