/*
 * Shows a full-width bottom sheet listing every PayType constant and reports the tapped one to a
 * callback. init inflates the view, applies bottom-sheet window styling and back-key blocking, and
 * fills the adapter from PayType.values(). Picking an item does not close the dialog, so the
 * callback or the close icon has to.
 */
package com.pelrira.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.PayTypeAdapter;
import com.pelrira.wallet.common.emun.PayType;
import com.pelrira.wallet.util.UiUtils;

import java.util.Arrays;

public class PayTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView rcvPayType;
    private PayTypeAdapter payTypeAdapter;

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(PayType payType);
    }

    public PayTypeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PayTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PayTypeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void init(boolean dialogCancle, OnPayTypeSelectedListener callback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_pay_type, null, false);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setCanceledOnTouchOutside(dialogCancle);
        this.setCancelable(dialogCancle);
        // Consumes the back key whatever dialogCancle is, so the back button does not close this
        // dialog.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });

        Window window = PayTypeDialog.this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The transparent decor background leaves only the inflated layout's own background
        // visible.
        window.getDecorView().setBackgroundColor(UiUtils.getColor(context, R.color.transparent));
        payTypeAdapter = new PayTypeAdapter();
        rcvPayType = view.findViewById(R.id.rcv_pay_type);
        rcvPayType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcvPayType.setAdapter(payTypeAdapter);
        // Items are added in enum declaration order, which the click handler relies on to map a
        // position back to a constant.
        payTypeAdapter.addAll(Arrays.asList(PayType.values()));
        payTypeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (callback != null) {
                // position indexes PayType.values() directly; for example, tapping the second row
                // reports the second declared constant. A null callback makes clicks do nothing.
                callback.onPayTypeSelected(Arrays.asList(PayType.values()).get(position));
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores outside-touch cancelling to true after closing; init sets it from dialogCancle
        // again if it is called.
        this.setCanceledOnTouchOutside(true);
    }

}
