/*
 * Shows a titled text-input dialog and passes the trimmed, non-empty text to a listener when the
 * user submits. A caller constructs it, calls init to inflate the layout, wire the buttons and
 * fill in the title and starting text, then shows it. onClick dispatches by view id, and the
 * listener stored by init is the only way the entered text leaves the dialog.
 */
package com.pelrira.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrira.wallet.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class EditDialog extends Dialog {

    /**
     * Kept from the constructor because init needs it to get a LayoutInflater; all three
     * constructors set it.
     */
    private Context context;
    private TextView btn_cancel, btn_submit, tvDelete;
    private TextView tvTitle;
    private EditText edit_content;
    private EditDialogListener editDialogListener;


    public EditDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public EditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected EditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Must run before onClick can fire, since it creates every view field. A null or empty title
     * falls back to the generic prompt, and empty content leaves the field blank.
     */
    public void init(String title, String content, EditDialogListener editDialogListener) {
        this.editDialogListener = editDialogListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_edit_layout, null, false);
        tvTitle = view.findViewById(R.id.title);
        tvDelete = view.findViewById(R.id.tvDelete);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_submit = view.findViewById(R.id.btn_submit);
        edit_content = view.findViewById(R.id.edit_content);
        btn_submit.setOnClickListener(this::onClick);
        btn_cancel.setOnClickListener(this::onClick);
        tvDelete.setOnClickListener(this::onClick);

        tvTitle.setText(TextUtils.isEmpty(title) ? "请输入" : title);
        if (!TextUtils.isEmpty(content))
            edit_content.setText(content);

        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // Trimmed so that input of only spaces counts as empty and keeps the dialog open; for
            // example " 12 " is passed on as "12".
            String content = edit_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShortMessage("请输入");
                return;
            }
            // Closes before calling back, so the listener runs after the dialog is dismissed; with
            // a null listener the dialog just closes.
            dismiss();
            if (editDialogListener != null)
                editDialogListener.onDone(content);
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface EditDialogListener {
        void onDone(String content);
    }
}
