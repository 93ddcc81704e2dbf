/*
 * Shows a progress dialog with an optional message and dismisses it, keeping the single live
 * dialog in a static field. Each show first dismisses and forgets the previous dialog, so calls
 * replace one another rather than stack. All calls touch views and belong on the main thread.
 */
package com.chen.apilibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.R;

/**
 * One progress dialog at a time, on the progress_dialog layout; a new one replaces the last.
 */
public class DialogMaker {
    private static Dialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        // The two-argument form always makes the dialog cancelable.
        showProgressDialog(context, message, true);
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new Dialog(context, R.style.dialog_style);
        progressDialog.setContentView(R.layout.progress_dialog);
        TextView text = progressDialog.findViewById(R.id.progress_dialog_message);
        text.setText(message);
        // An empty or null message hides the text view, leaving the rest of the layout visible.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        // A dialog that was already closed is skipped; dismiss runs only while it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        // Clearing the field on every call, even when nothing was showing, drops the reference to
        // the Context the dialog was built with.
        progressDialog = null;
    }
}
