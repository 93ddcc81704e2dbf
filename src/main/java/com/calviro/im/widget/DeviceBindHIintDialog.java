/*
 * Shows a dialog that cannot be cancelled, with OK and Cancel buttons. OK sends a
 * changeUserSetting request with type 1 and value 1 behind a progress dialog. On success it shows
 * the server's message and closes. On failure it shows the error text and stays open, so the user
 * can try again or press Cancel.
 */
package com.calviro.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.calviro.im.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class DeviceBindHIintDialog extends Dialog {
    private Context context;

    private TextView btnOk;
    private TextView btnCancel;

    public DeviceBindHIintDialog(Context context) {
        // Built with the app's R.style.Dialog theme.
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_device_bind_hint_layout);

        Window window = getWindow();
        if(window != null){
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // With both calls, Back and taps outside are ignored, so the dialog can only be closed by
        // the buttons or by a successful request.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btnOk = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);

        // Every tap builds a new request, so repeated taps send repeated requests.
        btnOk.setOnClickListener((v)->{

            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.addParams("type", 1);
            baseRequestBean.addParams("value", 1);

            // The false argument makes the progress dialog non-cancellable while the request runs.
            DialogMaker.showProgressDialog(context, "", false);
            HttpClient.changeUserSetting(baseRequestBean, new HttpInterface() {
                @Override
                public void onSuccess(int tag, BaseResponseData baseResponseData) {
                    ToastUtil.toastShortMessage(baseResponseData.getMsg());
                    DeviceBindHIintDialog.this.dismiss();
                }

                @Override
                public void onFailure(int tag, String errMsg) {
                    // Leaves this dialog open, so the user can retry or cancel.
                    ToastUtil.toastShortMessage(errMsg);
                }

                @Override
                public void onComplete() {
                }
            }, 1);
        });

        btnCancel.setOnClickListener((v)->{
            DeviceBindHIintDialog.this.dismiss();
        });
    }
}
