/*
 * Shows a full-width bottom sheet that lists the user's payment methods in select mode and hands
 * item actions to the caller's listener. init inflates the view, sets up the window and fills the
 * adapter. The items come from the list passed in or, when that is null, from a network request in
 * getDataList. The back key is consumed in every case, so closing is left to outside taps when
 * allowed, the close icon, or the caller.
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

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.PaymentMethodAdapter;
import com.pelrira.wallet.model.MyPaymentMethodBean;
import com.pelrira.wallet.util.UiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayMethodDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RecyclerView rcv;
    private PaymentMethodAdapter adapter;

    public PayMethodDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PayMethodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PayMethodDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * dialogCancle sets both the outside-touch and the cancelable flags. A null datas means
     * fetching from the server, while an empty list is shown as is with no request.
     */
    public void init(boolean dialogCancle, List<MyPaymentMethodBean> datas, PaymentMethodAdapter.MyPaymentMethodActionListener actionListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_pay_method, null, false);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setCanceledOnTouchOutside(dialogCancle);
        this.setCancelable(dialogCancle);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true swallows the back key, so the back button does not close the
                // dialog even when dialogCancle is true.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // These window changes stretch the sheet to screen width with no decor padding and a
        // transparent background, so only the inflated layout's drawing shows.
        Window window = PayMethodDialog.this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(context, R.color.transparent));
        adapter = new PaymentMethodAdapter();
        adapter.setSelectMode(true);
        rcv = view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);
        adapter.setActionListener(actionListener);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        if (datas == null) {
            getDataList();
        } else {
            adapter.submitList(datas);
        }
    }


    private void getDataList() {
        // The progress dialog is closed in both the success and failure callbacks.
        DialogMaker.showProgressDialog(context, "");
        HttpClient.myPaymentWay(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData result) {
                DialogMaker.dismissProgressDialog();
                // Round-trips the untyped payload through JSON text to turn it into
                // MyPaymentMethodBean objects. A null or empty result becomes an empty list, so
                // the adapter is still given a list.
                List<MyPaymentMethodBean> list = JSON.parseArray(JSON.toJSONString(result.getData()), MyPaymentMethodBean.class);
                if (list != null && !list.isEmpty()) {
                    adapter.submitList(list);
                } else {
                    adapter.submitList(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(msg);
                // On failure the server message is toasted and the adapter receives an empty list.
                adapter.submitList(new ArrayList<>());
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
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
        // Sets outside-touch cancelling back to true after closing; a later init call sets it
        // again from dialogCancle.
        this.setCanceledOnTouchOutside(true);
    }

}
