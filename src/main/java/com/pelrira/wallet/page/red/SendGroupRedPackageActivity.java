/*
 * Sends a luck-type red packet into the group whose id arrives as the targetId extra. onCreate
 * sets up the amount field's filter and watcher and starts two IM lookups: one for the sender's id
 * and name, one for the group's member count. It also checks the amount and count when the send
 * button is pressed. A valid press runs prepareSend, whose server reply supplies a packetOrderNo;
 * showPasswordView then asks for the pay password, and confirmSendRed submits it and closes the
 * page on success. The amount, count, memo and sender fields are activity state written earlier in
 * this chain and read again by the confirm step.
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
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
*  发群红包 页面
* */
public class SendGroupRedPackageActivity extends BaseLightActivity {

    private TitleBar titleBar;

    private static final String TAG = "SendGroupRedPackageActivity";

    private EditText edit_amount;
    private TextView maxRedpacketAmount;
    private EditText edit_memo;
    private TextView tv_show_amount;
    private Button btn_send;
    private EditText edit_count;
    private TextView tvGroupCount;

    /**
     * Trimmed amount text captured on each send press; prepareSend parses it again into
     * packetAmount.
     */
    private String moneyStr = "";

    private String groupId = "";

    /**
     * Member count from the group info callback; it stays 0 until that lookup succeeds with a
     * non-empty result.
     */
    private int groupCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_group);

        titleBar = findViewById(R.id.title_bar);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });


        // Used as groupTid in both the prepare and confirm requests.
        groupId = getIntent().getStringExtra("targetId");

        maxRedpacketAmount = findViewById(R.id.maxRedpacketAmount);
        edit_count = findViewById(R.id.edit_count);
        tvGroupCount = findViewById(R.id.tvGroupCount);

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

            String countStr = edit_count.getText().toString().trim();

            if (TextUtils.isEmpty(moneyStr)) {
                ToastUtil.toastShortMessage("请输入红包金额");
                return;
            }
            if (TextUtils.isEmpty(countStr)) {
                ToastUtil.toastShortMessage("请输入红包个数");
                return;
            }
            // A non-numeric count such as "abc" makes parseInt throw, which shows a toast and
            // stops. The parsed value is stored in packetCount even if the amount check below then
            // rejects the press.
            try{
                packetCount = Integer.parseInt(countStr);
            }catch (Exception e){
                ToastUtil.toastShortMessage("请输入正确红包个数");
                return;
            }


            // compareTo returns -1, 0 or 1, so "< 1" rejects zero and negative amounts. "0.00"
            // compares equal to 0 and is refused, while "0.01" passes.
            if (new BigDecimal(moneyStr).compareTo(new BigDecimal("0")) < 1) {
                ToastUtil.toastShortMessage("红包金额不能少于0.01 CNB");
                return;
            }

            prepareSend();


        });


        // Both lookups are asynchronous. Until getUserInfo's callback fires, fromUserAccid and
        // fromeUserName stay empty strings and are sent that way by confirmSendRed.
        getUserInfo();

        getGroupInfo();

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

            // On failure nothing is recorded, and the sender fields keep their empty defaults.
            @Override
            public void onError(int code, String desc) {

            }
        });



    }


    private void getGroupInfo() {
        V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList(groupId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // The raw code and the converted description are both shown to the user.
                        ToastUtil.toastShortMessage("loadGroupPublicInfo failed, code: " + code + "|desc: " + ErrorMessageConverter.convertIMError(code, desc));
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        // An empty result leaves the member count line unchanged and groupCount at
                        // 0.
                        if (v2TIMGroupInfoResults.size() > 0) {

                            V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);

                            v2TIMGroupInfoResult.getGroupInfo().getCustomInfo();


                            groupCount = v2TIMGroupInfoResult.getGroupInfo().getMemberCount();
                            tvGroupCount.setText(String.format("本群共%d人",v2TIMGroupInfoResult.getGroupInfo().getMemberCount()));


                        }
                    }
                });
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Keeps the amount preview in step with the field and limits the amount to two decimal places.
     */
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
            // Counts the digits after the dot. Example: "1.234" has its dot at 1 and three
            // decimals, so the character at index 4 is deleted, leaving "1.23". Text without a dot
            // is left alone.
            if (text.length() - position - 1 > 2) {
                s.delete(position + 2 + 1, position + 3 + 1);
            }
        }
    };


    private InputFilter dotFilter = (source, start, end, dest, dstart, dend) -> {
        String sourceStr = source.toString();
        // dend == 0 means the edit ends at the very start of the field, so typing "0" or "." there
        // is replaced by "0.". For example, an empty field receiving "." shows "0.". Returning
        // null keeps any other input as typed.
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
     * Reached only after prepareSend gets a non-empty order number. The dialog is dismissed before
     * confirmSendRed runs with the finished password and that order number.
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
     * Set by the send button handler from the count field, then sent in both requests.
     */
    int packetCount = 0;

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

        // The amount is kept as typed, for example "12.34". The same value is sent again in
        // confirmSendRed.
        packetAmount = new BigDecimal(moneyStr);

        msg = edit_memo.getText().toString().trim();
        // A blank memo is replaced by the default greeting text.
        msg = TextUtils.isEmpty(msg) ? "恭喜发财，大吉大利" : msg;


        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("msg",msg);
        requestBean.addParams("packetAmount",packetAmount);
        requestBean.addParams("packetCount",packetCount);
        // GROUP_LUCK with groupTid marks a group packet; the one-to-one page sends ONE_TO_ONE with
        // targetAccid instead.
        requestBean.addParams("packetType","GROUP_LUCK");
        requestBean.addParams("groupTid",groupId);

        DialogMaker.showProgressDialog(this,"",false);

        HttpClient.prepareSend(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int code, BaseResponseData data) {
                // The data payload is turned into a JSON string and parsed back, so keys can be
                // read whatever its runtime type. If packetOrderNo is missing or empty, no
                // password dialog appears and the flow stops here.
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
     * Repeats the prepare parameters and adds the order number, password and sender fields. The
     * order number is sent under both packetOrderNo and orderNumber.
     */
    private void confirmSendRed( String pwd,String packetOrderNo) {

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("packetOrderNo",packetOrderNo);
        requestBean.addParams("payPassword",pwd);

        requestBean.addParams("packetAmount",packetAmount);

        requestBean.addParams("msg",msg);

        requestBean.addParams("packetCount",packetCount);

        requestBean.addParams("orderNumber",packetOrderNo);
        requestBean.addParams("fromUserAccid",fromUserAccid);
        requestBean.addParams("fromeUserName",fromeUserName);

        requestBean.addParams("packetType","GROUP_LUCK");
        requestBean.addParams("groupTid",groupId);

        // The target account is sent empty for a group packet.
        requestBean.addParams("targetAccid","");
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
