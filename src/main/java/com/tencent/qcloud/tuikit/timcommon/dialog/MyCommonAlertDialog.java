/*
 * Builds an alert dialog from a custom layout with a title, a message, a positive button and an
 * optional negative button. init must be called before setDialogType, because it inflates the
 * layout and assigns the text views that setDialogType recolours. Button clicks only forward to
 * the caller's AlertDialogListener; the dialog does not dismiss itself, so dismissing it is left
 * to the listener.
 */
package com.tencent.qcloud.tuikit.timcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuikit.timcommon.R;

public class MyCommonAlertDialog extends Dialog {
    /**
     * Values accepted by setDialogType; any other value leaves the colours unchanged.
     */
    public final static int DIALOG_TYPE_NORMAL = 1000;
    public final static int DIALOG_TYPE_ERROR = 1001;
    private Context context;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private TextView tv_dialog_positive;
    private TextView tv_dialog_negative;
    public MyCommonAlertDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    /**
     * Each call adds another content view, since addContentView appends to the dialog rather than
     * replacing its content.
     */
    public void init(boolean canCancel,String title,String content,String ok,String no,AlertDialogListener listener){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.my_alert_dialog_layout, null, false);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        tv_dialog_positive = view.findViewById(R.id.tv_dialog_positive);
        tv_dialog_negative = view.findViewById(R.id.tv_dialog_negative);
        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);
        tv_dialog_positive.setText(ok);
        // A null or empty negative label hides that button, leaving a single-action dialog.
        if (TextUtils.isEmpty(no)){
            tv_dialog_negative.setVisibility(View.GONE);
        }else {
            tv_dialog_negative.setText(no);
            tv_dialog_negative.setVisibility(View.VISIBLE);
        }
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // canCancel controls both outside touches and cancelling, but the key listener below still
        // swallows the back key either way.
        setCanceledOnTouchOutside(canCancel);
        setCancelable(canCancel);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it never reaches the dialog's own
                // cancel handling; other keys pass through normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        tv_dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onOK();
                }
            }
        });
        tv_dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * The two checks are independent; only the title and the negative button change colour, while
     * the content and positive text keep their layout colours.
     */
    public void setDialogType(int dialogType){
        if (dialogType==DIALOG_TYPE_NORMAL){
            tv_dialog_title.setTextColor(context.getResources().getColor(R.color.black));
            tv_dialog_negative.setTextColor(context.getResources().getColor(R.color.black));
        }
        if (dialogType==DIALOG_TYPE_ERROR){
            tv_dialog_title.setTextColor(context.getResources().getColor(R.color.red));
            tv_dialog_negative.setTextColor(context.getResources().getColor(R.color.red));
        }
    }



    public interface AlertDialogListener{
        void onOK();
        void onCancel();
    }
}
