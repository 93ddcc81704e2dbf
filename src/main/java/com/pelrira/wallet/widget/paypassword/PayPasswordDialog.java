/*
 * Builds its whole content in init rather than in the constructor, so init must run once, before
 * show. It joins the password field to the digit pad, hands the caller's callback to the field,
 * and turns the window into a full-width sheet at the bottom of the screen.
 */
package com.pelrira.wallet.widget.paypassword;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ViewPayPasswordDialogBinding;
import com.pelrira.wallet.util.UiUtils;

/**
 * Bottom dialog that asks for the pay password on its own digit pad; the callback gets the
 * digits once all are entered. showPayType shows the pay-type row.
 */
public class PayPasswordDialog extends Dialog {
    public PayPasswordDialog(@NonNull Context context) {
        super(context);
    }

    public void init(String content, boolean dialogCancle, boolean showPayType, PayPwdView.InputCallBack callback) {
        // requestWindowFeature must come before setContentView; a second init would request it
        // after content exists and fail.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPayPasswordDialogBinding binding = ViewPayPasswordDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // dialogCancle governs both the back key and taps outside the sheet.
        setCancelable(dialogCancle);
        setCanceledOnTouchOutside(dialogCancle);
        binding.tvContent.setText(content);
        binding.settingPayType.setVisibility(showPayType ? View.VISIBLE : View.GONE);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.payPwdView.setInputMethodView(binding.inputMethodView);
        binding.payPwdView.setInputCallBack(callback);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Zero decor padding and a transparent decor background let the layout's own background
        // reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(getContext(), R.color.transparent));
    }
}
