/*
 * Sends a one-to-one red packet to the account given by the targetId extra, using the same chain
 * as the group page. The send button checks the amount, then prepareSend asks the server for an
 * order number with the count fixed at 1. The password dialog collects the pay password, and
 * confirmSendRed submits the order, finishing the activity on success. The sender id and name come
 * from an asynchronous IM profile lookup started in onCreate, and the amount and memo stored by
 * prepareSend are reused by the confirm request.
 */
package com.pelrira.wallet.page.red;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
*  发红包 页面
* */
public class SendRedPackageActivity extends BaseLightActivity {

    private TitleBar titleBar;

    private static final String TAG = "SendRedPackageActivity";

    private EditText edit_amount;
    private TextView maxRedpacketAmount;
    private EditText edit_memo;
    private TextView tv_show_amount;
    private Button btn_send;

    /**
     * Trimmed amount text captured on each send press; prepareSend parses it again into
     * packetAmount.
     */
    private String moneyStr = "";

    private String targetId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red);

        titleBar = findViewById(R.id.title_bar);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });


        // Sent as targetAccid in both the prepare and confirm requests.
        targetId = getIntent().getStringExtra("targetId");

        maxRedpacketAmount = findViewById(R.id.maxRedpacketAmount);


        edit_amount = findViewById(R.id.edit_amount);
        edit_memo = findViewById(R.id.edit_memo);
        tv_show_amount = findViewById(R.id.tv_show_amount);
        btn_send = findViewById(R.id.btn_send);

        edit_amount.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on this field, leaving dotFilter as the only
        // one.
        edit_amount.setFilters(new InputFilter[]{dotFilter});

        btn_send.setOnClickListener(v->{

            moneyStr = edit_amount.getText().toString().trim();

            if (TextUtils.isEmpty(moneyStr)) {
                ToastUtil.toastShortMessage("请输入红包金额");
                return;
            }

            // "< 1" rejects zero and negative amounts. "0.00" compares equal to 0 and is refused,
            // while "0.01" passes.
            if (new BigDecimal(moneyStr).compareTo(new BigDecimal("0")) < 1) {
                ToastUtil.toastShortMessage("红包金额不能少于0.01 CNB");
                return;
            }

            prepareSend();


        });


        // This lookup is asynchronous. If the user confirms before it succeeds, the sender fields
        // are sent as empty strings.
        getUserInfo();


    }

    private void getUserInfo(){
        String userId = V2TIMManager.getInstance().getLoginUser();

        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIds,new V2TIMValueCallback<List<V2TIMUserFullInfo>>(){

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Only the logged-in user's id was requested, so the first entry is that user's
                // profile.
                V2TIMUserFullInfo userFullInfo =  v2TIMUserFullInfos.get(0);

                fromUserAccid = userFullInfo.getUserID();
                fromeUserName = userFullInfo.getNickName();

            }

            // On failure the sender fields keep their empty defaults.
            @Override
            public void onError(int code, String desc) {

            }
        });



    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the trimmed amount into the preview text on every change.
            tv_show_amount.setText(edit_amount.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            int position = text.indexOf(".");
            if (position < 0) {
                return;
            }
            // Example: "5.678" has its dot at 1 and three decimals, so the character at index 4 is
            // deleted, leaving "5.67". Text without a dot returns early.
            if (text.length() - position - 1 > 2) {
                s.delete(position + 2 + 1, position + 3 + 1);
            }
        }
    };


    private InputFilter dotFilter = (source, start, end, dest, dstart, dend) -> {
        String sourceStr = source.toString();
        // An edit ending at the field's start that inserts "0" or "." becomes "0.". For example,
        // "." typed into an empty field shows "0.". Any other input is kept by returning null.
        if (dend == 0 && (sourceStr.equals("0") || sourceStr.equals("."))) {
            return "0.";
        }
        return null;
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reached only when prepareSend receives a non-empty order number. The dialog closes before
     * the password and that order number go to confirmSendRed.
     */
    private void showPasswordView(String packetOrderNo) {
        PayPasswordDialog noteDialog = new PayPasswordDialog(this);

        noteDialog.init("发红包",true,false,new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                noteDialog.dismiss();
                confirmSendRed(pwd,packetOrderNo);
            }

            @Override
            public void onInputChange(boolean isSix) {

            }
        });
        noteDialog.show();

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set by prepareSend and read again by confirmSendRed, so both requests carry the same amount.
     */
    BigDecimal packetAmount;

    /**
     * Memo filled by prepareSend and reused by confirmSendRed.
     */
    String msg = "";

    /**
     * Filled asynchronously by getUserInfo; empty until that callback succeeds.
     */
    String fromUserAccid = "";

    String fromeUserName = "";


    private void prepareSend(){

        // The amount is kept as typed, for example "5.20". The same value is sent again in
        // confirmSendRed.
        packetAmount = new BigDecimal(moneyStr);

        msg = edit_memo.getText().toString().trim();
        // A blank memo is replaced by the default greeting text.
        msg = TextUtils.isEmpty(msg) ? "恭喜发财，大吉大利" : msg;


        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("msg",msg);
        requestBean.addParams("packetAmount",packetAmount);
        // A one-to-one packet always has a count of 1 and is addressed by targetAccid instead of a
        // group id.
        requestBean.addParams("packetCount",1);
        requestBean.addParams("packetType","ONE_TO_ONE");
        requestBean.addParams("targetAccid",targetId);

        DialogMaker.showProgressDialog(this,"",false);

        HttpClient.prepareSend(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int code, BaseResponseData data) {
                // The payload is turned into a JSON string and parsed back so packetOrderNo can be
                // read by key. If it is missing or empty, the flow stops with no password dialog.
                JSONObject retJson = JSONObject.parseObject(JSON.toJSONString(data.getData()));

                if(retJson.containsKey("packetOrderNo") && !TextUtils.isEmpty(retJson.getString("packetOrderNo"))){
                    showPasswordView(retJson.getString("packetOrderNo"));

                }

            }

            @Override
            public void onFailure(int code, String message) {
                // Shows the server's message when the prepare request fails.
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        },1);
    }

    /**
     * Repeats the prepare parameters together with the order number, the password and the sender
     * id and name fetched at startup.
     */
    private void confirmSendRed(String pwd,String packetOrderNo) {

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("packetOrderNo",packetOrderNo);
        requestBean.addParams("payPassword",pwd);
        requestBean.addParams("fromUserAccid",fromUserAccid);
        requestBean.addParams("targetAccid",targetId);
        requestBean.addParams("msg",msg);
        requestBean.addParams("fromeUserName",fromeUserName);

        requestBean.addParams("packetAmount",packetAmount);
        requestBean.addParams("packetCount",1);
        requestBean.addParams("packetType","ONE_TO_ONE");
        requestBean.addParams("type","17");

        DialogMaker.showProgressDialog(this,"",false);

        HttpClient.confirmSendRed(requestBean, new HttpInterface() {
            // Closing the page is the only action taken on a successful send.
            @Override
            public void onSuccess(int code, BaseResponseData data) {
                //发送成功
                finish();

            }

            @Override
            public void onFailure(int code, String message) {

                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        },1);

    }

}
