/*
 * Drives a password-reset screen where the user picks phone or email as the account kind, requests
 * a verification code, enters a new password and a server ID, and passes a captcha before the
 * reset request is sent. Clicks all arrive at onClick. The next button runs field validation, then
 * the captcha, whose validate token is sent with the fields to HttpClient.resetPassword. Both
 * network calls report back to this activity as the HttpInterface with a numeric tag, and
 * onSuccess branches on that tag. currLoginType decides which account check applies and which code
 * type is requested, while sendCDing and countDownTimer limit code requests to one per 60 seconds.
 */
package com.calviro.im.login;

import static com.calviro.im.config.LoginType.EMAIL;
import static com.calviro.im.config.LoginType.PHONE;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.CommonUtils;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calviro.im.R;
import com.calviro.im.config.LoginType;
import com.calviro.im.login.serverid.ServerIdSelectActivity;
import com.calviro.im.utils.RegularUtils;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * Serves as its own click, key and HTTP callback listener, so every request and button routes back
 * into the methods below.
 */
public class ForgetPasswordActivity extends BaseLightActivity implements View.OnKeyListener,View.OnClickListener,HttpInterface {

    private TitleBarLayout titleBarLayout;
    private ClearableEditTextWithIcon registerAccountEdit;
    private ClearableEditTextWithIcon registerCodeEdit;
    private ClearableEditTextWithIcon registerPasswordEdit;
    private TextView tv_phone_prefix;
    private TextView tv_version;
    private TextView tv_type_phone,tv_type_email,tv_get_code;
    private TextView btn_register_next;
    private ClearableEditTextWithIcon  edit_login_service_id;
    private TextView scan;
    /**
     * Holds the trimmed server ID captured by checkRegisterContentValid; it goes into the reset
     * request and is saved to preferences only once that request succeeds.
     */
    private String serviceId;


    /**
     * True from the moment a code request is issued until the countdown's onFinish runs; while
     * true, sendCode returns at once.
     */
    public boolean sendCDing = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts as PHONE, and onCreate also calls changeLoginType(PHONE) so the tab colours, hint and
     * prefix agree with this value.
     */
    private LoginType currLoginType = LoginType.PHONE;


    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPasswordActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on the back stack, removing
        // activities above it, instead of stacking a second copy.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        setupLoginPanel();
        // Must follow setupLoginPanel, because changeLoginType writes to views that are looked up
        // there.
        changeLoginType(LoginType.PHONE);
    }

    private void setupLoginPanel() {
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("忘记密码", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        registerAccountEdit = findViewById(R.id.edit_register_account);
        registerCodeEdit = findViewById(R.id.edit_register_code);
        registerPasswordEdit = findViewById(R.id.edit_register_password);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText("版本号："+"2025091101");
        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_get_code = findViewById(R.id.tv_get_code);
        // Account and password are capped at 32 characters and the code at 6, which matches the 1
        // to 6 length check in checkRegisterContentValid.
        registerAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        registerPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        registerCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        registerAccountEdit.addTextChangedListener(textWatcher);
        registerPasswordEdit.addTextChangedListener(textWatcher);
        registerCodeEdit.addTextChangedListener(textWatcher);
        registerAccountEdit.setOnKeyListener(this);
        btn_register_next = findViewById(R.id.btn_register_next);
        btn_register_next.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_type_phone.setOnClickListener(this);
        tv_type_email.setOnClickListener(this);


        edit_login_service_id=findViewById(R.id.edit_login_service_id);
        scan=findViewById(R.id.scan);
        scan.setOnClickListener(this);
        // Fills the server ID from stored preferences only when the field is empty, so text
        // already present is kept.
        if (TextUtils.isEmpty(edit_login_service_id.getText().toString())) {
            edit_login_service_id.setText(CommonPreferences.getServiceId());
        }
    }

    /**
     * Checks account, code, server ID and password in that order, and the first failure shows its
     * toast and returns false. For example, a valid phone with an empty code stops at the code
     * check even if the password is also invalid.
     */
    private boolean checkRegisterContentValid() {
        if (!checkPhone()) {
            return false;
        }
        String randomCode = registerCodeEdit.getText().toString().trim();
        // serviceId is read only here and reused later by goResetPassword and onSuccess.
        // Validation must run before the reset request for it to hold the current field value.
        serviceId= edit_login_service_id.getText().toString().trim();
        // Only the trimmed length is checked, from 1 to 6; the characters are not required to be
        // digits.
        if (!(randomCode.length() > 0 && randomCode.length() <= 6)) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.register_code_tip));
            return false;
        }
        if(TextUtils.isEmpty(serviceId)){
            ToastUtil.toastShortMessage("请输入服务器ID！");
            return false;
        }
        if (!CommonUtils.validatePass(registerPasswordEdit.getText().toString().trim())) {
            ToastUtil.toastShortMessage(this, R.string.register_password_tip);
            return false;
        }
        return true;
    }

    /**
     * Validates the account against currLoginType: phone mode uses isMobileNO and email mode uses
     * email, and any other type passes. It is shared by sendCode and the reset validation.
     */
    private boolean checkPhone() {
        String phone = registerAccountEdit.getText().toString().trim();
        if(currLoginType == PHONE&&!RegularUtils.isMobileNO(phone)){
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }
        if(currLoginType == EMAIL&&!RegularUtils.email(phone)){
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_next:
                if (!checkRegisterContentValid()) {
                    return;
                }
                // The reset request is not sent here; it goes out later from the captcha callback.
                captchaValidate();
                break;
            case R.id.scan:
                initScan();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_type_email:
                changeLoginType(EMAIL);
                break;
            case R.id.tv_type_phone:
                changeLoginType(PHONE);
                break;
            default:
                break;
        }
    }


    /**
     * Updates only currLoginType and the UI. The account text is kept, so a value typed in one
     * mode is checked against the other mode's rule on the next attempt.
     */
    private void changeLoginType(LoginType type) {
        currLoginType = type;

        tv_type_phone.setTextColor(ContextCompat.getColor(this, type == PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this, type == EMAIL ? R.color.text_1 : R.color.text_3));


        registerAccountEdit.setHint(type == PHONE ? "请输入手机号" : "请输入邮箱");
        // 手机登录才显示前缀提示
        tv_phone_prefix.setVisibility(type == PHONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onComplete() { }

    @Override
    public void onSuccess(int tag, BaseResponseData data) {
        switch (tag){
            // Tags match those passed to HttpClient: 10000 from sendCode and 10043 from
            // goResetPassword.
            case 10000:
                JSON.parseObject(JSON.toJSONString(data.getData()));
                ToastUtil.toastShortMessage("发送成功");
                break;
            case 10043:
                // Persisting here means a failed reset leaves the stored server ID unchanged.
                CommonPreferences.saveServiceId(serviceId);
                ToastUtil.toastShortMessage("设置成功，返回登陆");
                finish();
                break;
            default:
                break;
        }
        // Runs after the switch for every tag, so the server's message follows any tag-specific
        // toast.
        ToastUtil.toastShortMessage(data.getMsg());
    }

    @Override
    public void onFailure(int tag, String errorMsg) {
        // The error text is shown as is for both the code request and the reset request.
        ToastUtil.toastShortMessage(errorMsg);
    }


    /**
     * Sends the account with type "1" for phone or "2" for email. The lock and countdown start
     * right after the request is issued, not on its success, so the button stays locked for 60
     * seconds even when sending fails.
     */
    public void sendCode() {
        if (sendCDing)
            return;
        if (!checkPhone()) {
            return;
        }
        String phone = registerAccountEdit.getText().toString().trim();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("number",phone);
        baseRequestBean.addParams("type",currLoginType == PHONE ?"1":"2");
        DialogMaker.showProgressDialog(this,"",false);
        HttpClient.sendCode(baseRequestBean,ForgetPasswordActivity.this,10000);
        sendCDing =true;
        // Runs 60000 ms with 1000 ms ticks. The label shows whole seconds by integer division, so
        // 42700 ms remaining displays 42.
        countDownTimer = new CountDownTimer( 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000+"S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                sendCDing =false;
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to tv_get_code after the activity is
        // destroyed; the timer is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Account, password and code are read from the fields at call time, but serverId comes from
     * the value stored during validation. Tag 10043 selects the success branch that saves the ID
     * and closes the screen.
     */
    private void goResetPassword(String validate){
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("userName", registerAccountEdit.getText().toString().trim());
        baseRequestBean.addParams("password", registerPasswordEdit.getText().toString().trim());
        baseRequestBean.addParams("serverId", serviceId);
        baseRequestBean.addParams("code",registerCodeEdit.getText().toString());
        baseRequestBean.addParams("validate",validate);
        DialogMaker.showProgressDialog(this,"",false);
        HttpClient.resetPassword(baseRequestBean,ForgetPasswordActivity.this,10043);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the edit field's default handling.
        return false;
    }

    /**
     * Success leads to goResetPassword. On error nothing happens, so no reset request is sent.
     */
    private void captchaValidate(){
        // Only the validate token is forwarded; result and message are not used.
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                goResetPassword(validate);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    private static final int PICK_AVATAR_REQUEST = 14;
    /**
     * The value returned by ServerIdSelectActivity is cast to String and written into the server
     * ID field. serviceId itself changes only at the next validation.
     */
    private void initScan() {
        ServerIdSelectActivity.startSelect(this, new ServerIdSelectActivity.OnResultReturnListener() {
            @Override
            public void onReturn(Object object) {
                edit_login_service_id.setText((String) object);
            }
        } );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a scanner result under IntentIntegrator.REQUEST_CODE; only with RESULT_OK is the
        // SCAN_RESULT extra written into the server ID field.
        if(requestCode==IntentIntegrator.REQUEST_CODE){
            if(resultCode==RESULT_OK){
                String result = (String) data.getSerializableExtra("SCAN_RESULT");
                edit_login_service_id.setText(result);
            }
        }
    }



}
