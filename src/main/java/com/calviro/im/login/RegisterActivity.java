/*
 * Registration screen that collects a phone number or email, a verification code, a password and a
 * server ID, then creates the account. Requesting a code checks the account for the current type,
 * posts it with request tag 10000 and starts a 60-second cooldown that blocks repeat sends.
 * Pressing register checks all fields, runs a captcha, and passes the captcha token into the
 * register call tagged 10002. Both requests report back through onSuccess and onFailure, which
 * branch on those tags. A successful registration stores the server ID in preferences and closes
 * the screen.
 */
package com.calviro.im.login;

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

import java.util.Random;

public class RegisterActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {


    private TitleBarLayout            titleBarLayout;
    private ClearableEditTextWithIcon registerAccountEdit;
    private ClearableEditTextWithIcon registerCodeEdit;
    private ClearableEditTextWithIcon registerPasswordEdit;
    /**
     * True from the moment a code request is sent until the countdown finishes; sendCode returns
     * early while it is set.
     */
    public boolean sendCDing=false;
    /**
     * Kept so onDestroy can cancel a running countdown; stays null until the first code is
     * requested.
     */
    private CountDownTimer countDownTimer;

    private ClearableEditTextWithIcon registerNickNameEdit;

    private ClearableEditTextWithIcon edit_login_service_id;

    private TextView btn_register_next;

    private TextView tv_go_login;
    private TextView tv_get_code;
    private TextView tv_phone_prefix;
    private TextView tv_type_phone;
    private TextView tv_type_email;
    private TextView tv_version;
    private TextView scan ;
    /**
     * Chooses which validator checkPhone applies and the type value sent with both requests: PHONE
     * sends "1", EMAIL sends "2".
     */
    private LoginType currLoginType=LoginType.PHONE;
    /**
     * Captured from the server-ID field in checkRegisterContentValid and reused by register and on
     * success, so the value sent and saved is the one present at validation time, not any later
     * edit.
     */
    private  String  serviceId;


    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the task instead of
        // stacking a second registration screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setupLoginPanel();
        // Applies the phone mode's colours, hint and prefix visibility so the initial UI matches
        // the PHONE default of currLoginType.
        changeLoginType(LoginType.PHONE);
    }



    private void setupLoginPanel() {
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("注册", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        registerAccountEdit = findViewById(R.id.edit_register_account);
        registerCodeEdit = findViewById(R.id.edit_register_code);
        registerPasswordEdit = findViewById(R.id.edit_register_password);
        registerNickNameEdit = findViewById(R.id.edit_register_nickname);
        tv_type_phone=findViewById(R.id.tv_type_phone);
        tv_type_email=findViewById(R.id.tv_type_email);
        tv_go_login=findViewById(R.id.tv_go_login);
        tv_phone_prefix=findViewById(R.id.tv_phone_prefix);
        tv_version=findViewById(R.id.tv_version);

        String versionCode="2025091101";
        tv_version.setText("版本号："+versionCode);

        edit_login_service_id=  findViewById(R.id.edit_login_service_id);
        scan=findViewById(R.id.scan);

        tv_get_code = findViewById(R.id.tv_get_code);

        // Caps account and password at 32 characters and the code at 6, in line with the 1 to 6
        // length check in checkRegisterContentValid.
        registerAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        registerPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        registerCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        registerAccountEdit.addTextChangedListener(textWatcher);
        registerPasswordEdit.addTextChangedListener(textWatcher);
        registerCodeEdit.addTextChangedListener(textWatcher);
        registerAccountEdit.setOnKeyListener(this);
        btn_register_next= findViewById(R.id.btn_register_next);
        btn_register_next.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_type_phone.setOnClickListener(this);
        tv_type_email.setOnClickListener(this);
        tv_go_login.setOnClickListener(this);
        scan.setOnClickListener(this);
        // Prefills the server ID from preferences only when the field starts empty.
        if(TextUtils.isEmpty(edit_login_service_id.getText().toString() )){
            edit_login_service_id.setText(CommonPreferences.getServiceId());
        }
    }
    /**
     * Checks run in order and stop at the first failure with a single toast: account format, code
     * length 1 to 6 after trimming, the CommonUtils password rule, then a non-empty server ID.
     * serviceId is assigned once the account check passes, so it is updated even if a later check
     * fails.
     */
    private boolean checkRegisterContentValid() {
        if (!checkPhone()) {
            return false;
        }
        String code = registerCodeEdit.getText().toString().trim();
         serviceId =edit_login_service_id.getText().toString().trim();
        if (code.length() <= 0 || code.length() > 6) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.register_code_tip));
            return false;
        }

        String pass = registerPasswordEdit.getText().toString().trim();
        if (!CommonUtils.validatePass(pass)) {
            ToastUtil.toastShortMessage(this.getResources().getString(R.string.register_password_tip));
            return false;
        }


        if (TextUtils.isEmpty(serviceId)) {
            ToastUtil.toastShortMessage("请输入服务器ID！");
            return false;
        }

        return true;
    }
    /**
     * Validates the trimmed account with the phone pattern or the email pattern depending on
     * currLoginType; any other type passes unchecked.
     */
    private boolean checkPhone() {
        String account = registerAccountEdit.getText().toString().trim();
        if(currLoginType==LoginType.PHONE){
            if (!RegularUtils.isMobileNO(account)) {
                ToastUtil.toastShortMessage("请输入正确手机号码！");
                return false;
            }
        }else  if(currLoginType==LoginType.EMAIL){
            if (!RegularUtils.email(account)) {
                ToastUtil.toastShortMessage("请输入正确邮箱地址！");
                return false;
            }
       }
        return true;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_next://注册

                 if (!checkRegisterContentValid()) {
                     return;
                 }
                 // Registration itself happens only after the captcha succeeds, inside
                 // captchaValidate's callback.
                 captchaValidate();
                break;
            case R.id.scan://扫码

                initScan();
            break;
            case R.id.tv_get_code:// 验证码

                sendCode();
                break;
            case R.id.tv_go_login:// 去登录
                finish();
                break;
            case R.id.tv_type_email://设为邮箱

                changeLoginType(LoginType.EMAIL);
                break;
            case R.id.tv_type_phone://设为手机号
                changeLoginType(LoginType.PHONE);
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the type flag and display state; the typed account text is kept and will be
     * checked against the new type's pattern.
     */
    private void changeLoginType(LoginType loginType) {
        currLoginType=loginType;
        tv_type_phone.setTextColor(ContextCompat.getColor(this,currLoginType==LoginType.PHONE? R.color.text_1: R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this,currLoginType==LoginType.EMAIL? R.color.text_1: R.color.text_3));
        registerAccountEdit.setHint(currLoginType==LoginType.PHONE?"请输入手机号":"请输入邮箱");
        tv_phone_prefix.setVisibility(currLoginType==LoginType.PHONE?View.VISIBLE:View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the view's normal handling.
        return false;
     }

    @Override
    public void onSuccess(int httpType, BaseResponseData data) {

        // httpType echoes the tag passed to HttpClient: 10002 for register, 10000 for sending a
        // code.
        switch(httpType) {
            case  10002:
                CommonPreferences.saveServiceId(serviceId);
                ToastUtil.toastShortMessage("注册成功");
                finish();
            break;
            case 10000:
                JSON.parseObject(JSON.toJSONString( data.getData()));
                ToastUtil.toastShortMessage("发送成功");
                break;



        }

        // Runs after either branch and for any other tag, so the server message toast follows the
        // branch's own toast.
        ToastUtil.toastShortMessage( data.getMsg());
    }

    private void register(String captchaToken){
        // nextInt(999999) yields 0 to 999998, zero-padded to six digits, for example 42 becomes
        // 000042, giving a random default nickname.
        String nickName="用户"+String.format("%06d", new Random().nextInt(999999));
        BaseRequestBean baseRequestBean=new BaseRequestBean();
        baseRequestBean.addParams("type",currLoginType==LoginType.PHONE?"1":"2");
        baseRequestBean.addParams("userName", registerAccountEdit.getText().toString().trim() );
        baseRequestBean.addParams("nickName",nickName);

        baseRequestBean.addParams("serverId",serviceId);
        baseRequestBean.addParams("password",registerPasswordEdit.getText().toString().trim());
        baseRequestBean.addParams("code",registerCodeEdit.getText().toString());
        // Carries the token produced by the captcha step.
        baseRequestBean.addParams("validate",captchaToken);
        // The progress dialog is shown as non-cancelable before the request is dispatched.
        DialogMaker.showProgressDialog(this,"",false);
        HttpClient.register(baseRequestBean,this,10002);
    }

    @Override
    public void onFailure(int httpType, String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void onComplete() {

    }
    /**
     * Returns silently while the cooldown flag is set, then validates the account for the current
     * type before sending anything.
     */
    public void sendCode(){
        if(sendCDing){
            return;
        }
       if(!checkPhone()){
            return;
       }
        String account = registerAccountEdit.getText().toString().trim();
        BaseRequestBean baseRequestBean=new BaseRequestBean();
        baseRequestBean.addParams("number",account );
        baseRequestBean.addParams("type",currLoginType==LoginType.PHONE?"1":"2");
        DialogMaker.showProgressDialog(RegisterActivity.this,"",false);
        HttpClient.sendCode(baseRequestBean,this ,10000);
        // The cooldown starts as soon as the request is dispatched, whatever the later response
        // turns out to be.
        sendCDing=true;
        //60S内不能重复发送验证码
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000 + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                // Clearing the flag here is what lets sendCode send again.
                sendCDing = false;
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from updating the label after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }
    /**
     * Only a successful captcha continues to register, handing over its validate token; onError
     * has no body, so the form simply stays open.
     */
    private void captchaValidate() {
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                register(validate );
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
    /**
     * 选择服务器ID
     */
    private void initScan() {
        // Opens the server-ID picker; the returned object is cast to String and written into the
        // server-ID field.
        ServerIdSelectActivity.startSelect(this, new ServerIdSelectActivity.OnResultReturnListener() {
            @Override
            public void onReturn(Object data) {
                edit_login_service_id.setText((String) data);

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a barcode scan result identified by IntentIntegrator's request code, writing the
        // SCAN_RESULT extra into the server-ID field when the scan returned RESULT_OK.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String result = (String) data.getSerializableExtra("SCAN_RESULT");
                edit_login_service_id.setText(result);
            }
        }
    }
}
