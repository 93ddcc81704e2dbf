/*
 * Builds its content once in the constructor; confirm trims the typed code, ignores the tap when
 * nothing is left, and otherwise closes the dialog and passes the code on.
 */
package com.pelrira.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;

import com.pelrira.wallet.databinding.DialogVerifyCodeBinding;

/** Asks for a picture code; confirm hands a non-empty code to the listener. */
public class VerifyCodeDialog extends Dialog {
    private OnVerifyCodeCompleteListener listener;

    public interface OnVerifyCodeCompleteListener {
        void onComplete(String code);
    }

    public VerifyCodeDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogVerifyCodeBinding binding = DialogVerifyCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.confirm.setOnClickListener(v -> {
            String code = binding.etCode.getText().toString().trim();
            // A blank or spaces-only entry keeps the dialog open and calls nothing.
            if (TextUtils.isEmpty(code)) return;
            // The dialog is dismissed before the listener runs, so the listener runs with it
            // already closed; with no listener set, confirm only closes it.
            dismiss();
            if (listener != null) listener.onComplete(code);
        });
    }

    public void setOnVerifyCodeCompleteListener(OnVerifyCodeCompleteListener listener) {
        this.listener = listener;
    }
}
