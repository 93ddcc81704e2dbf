/*
 * Logs a user in with a phone number or email, a one-time code and a server ID, first against the
 * HTTP API and then against the chat SDK. The get-code button runs sendCode, which checks the
 * account format, requests a code and starts a 60-second resend cooldown. The login button runs
 * checkinput, which also stores userName and serviceId in fields; it then shows a captcha whose
 * validate token goes to goLogin. onSuccess parses the reply into loginBean, saves preferences
 * unless adding an account, and stores a User record. In normal mode it then calls loginIM, whose
 * success opens the main screen; in add-account mode the screen closes once the record is saved.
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
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.bean.LoginBean;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.chen.database.entity.User;
import com.chen.database.repository.UserRepository;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calviro.im.DemoApplication;
import com.calviro.im.R;
import com.calviro.im.TIMAppService;
import com.calviro.im.bean.UserInfo;
import com.calviro.im.config.AppConfig;
import com.calviro.im.config.LoginType;
import com.calviro.im.login.serverid.ServerIdSelectActivity;
import com.calviro.im.main.MainActivity;
import com.calviro.im.main.MainMinimalistActivity;
import com.calviro.im.utils.DemoLog;
import com.calviro.im.utils.MyDeviceUtils;
import com.calviro.im.utils.RegularUtils;
import com.calviro.im.utils.TUIUtils;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginByCodeActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener,
        HttpInterface {

    public static void start(Context context) {
        // Opens the screen in normal login mode, with isAddAccount false.
        start(context, false);
    }

    /**
     * isAddAccount travels as the ADD_ACCOUNT extra. When true, onSuccess skips the shared
     * preferences and the chat login, and saveUser closes the screen after storing the account.
     */
    public static void start(Context context, boolean isAddAccount) {
        Intent intent = new Intent(context, LoginByCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ADD_ACCOUNT, isAddAccount);
        context.startActivity(intent);
    }

    private static final String TAG = LoginByCodeActivity.class.getSimpleName();
    private static final String ADD_ACCOUNT = "ADD_ACCOUNT";
    private TitleBarLayout titleBarLayout;
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon edit_login_service_id;

    private TextView tv_phone_prefix;
    private TextView tv_get_code;
    private TextView tv_type_phone;
    private TextView tv_type_email;
    private TextView tv_password_login;
    private TextView tv_go_register;
    /**
     * True while the 60-second resend cooldown runs. sendCode returns early while it is set, and
     * the timer's onFinish clears it.
     */
    public boolean sendCDing = false;
    /**
     * Kept in a field so onDestroy can cancel it; otherwise its ticks would keep updating
     * tv_get_code after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    private ClearableEditTextWithIcon loginCodeEdit;

    private TextView btn_login;
    private TextView scan;

    private TextView tv_version;
    /**
     * serviceId and userName are set by checkinput and read later by goLogin and onSuccess. They
     * hold the values from the last login tap, not the current field text.
     */
    private String serviceId;
    private String userName;
    /**
     * Picks the validation rule, the "type" request value ("1" phone, "2" email) and the loginType
     * stored on the User.
     */
    private LoginType currLoginType = LoginType.PHONE;
    /**
     * Set in onSuccess and read again later by loginIM's success callback and by saveLoginInfo.
     */
    private LoginBean loginBean;
    private UserRepository userRepository;
    private boolean isAddAccount = false; // 是否为添加账号

    private Switch btnSwitch;
    private Spinner spinner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code);

        // Read once here; it controls branches in onSuccess and saveUser.
        isAddAccount = getIntent().getBooleanExtra(ADD_ACCOUNT, false);

        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("验证码登录", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupLoginPanel();
        // Applies phone-mode colors, hint and prefix to views that setupLoginPanel looked up, so
        // it must run after that call.
        changeLoginType(LoginType.PHONE);

        // 初始化用户仓库
        userRepository = new UserRepository(this);
    }

    private void setupLoginPanel() {
        loginAccountEdit = findViewById(R.id.edit_login_account); // 账户输入
        loginCodeEdit = findViewById(R.id.edit_code); //验证码
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_password_login = findViewById(R.id.tv_password_login);
        tv_go_register = findViewById(R.id.tv_go_register);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);

        tv_version = findViewById(R.id.tv_version);
        tv_version.setText("版本号：2025091101");


        edit_login_service_id = findViewById(R.id.edit_login_service_id);
        scan = findViewById(R.id.scan);
        btnSwitch = findViewById(R.id.btnSwitch);

        // Caps the account at 32 characters and the code at 6. The code is only checked for
        // emptiness later, so this filter is its only length bound.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        loginAccountEdit.addTextChangedListener(textWatcher);
        loginCodeEdit.addTextChangedListener(textWatcher);
        loginCodeEdit.setOnKeyListener(this);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_type_phone.setOnClickListener(this);
        tv_type_email.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        tv_go_register.setOnClickListener(this);
        scan.setOnClickListener(this);

        // Fills the server ID from the saved preference only when the field is empty.
        if(TextUtils.isEmpty(edit_login_service_id.getText().toString())){
            edit_login_service_id.setText(CommonPreferences.getServiceId());
        }

        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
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
            if (loginAccountEdit.getText().length() > 0) {
                loginCodeEdit.getText().length();
            }
        }
    };
    String formatUrl(String url){
        if(url.endsWith("/")){
            return formatUrl(url.substring(0, url.length()-1));
        }
        return url;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so the code field handles keys
        // normally.
        return false;
    }

    @Override
    public void onComplete() {

    }

    public void sendCode() {
        // Order matters: the cooldown check, then format validation, then the request, then the
        // cooldown. The cooldown starts once the request is sent, whatever the reply; a failed
        // reply only shows a toast in onFailure.
        if (sendCDing) return;
        if (!checkPhone()) return;
        //发送验证码
        String userName = loginAccountEdit.getText().toString().trim();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("number", userName);
        // Same mapping as goLogin: "1" for phone, "2" for email.
        baseRequestBean.addParams("type", currLoginType == LoginType.PHONE ? "1" : "2");
        DialogMaker.showProgressDialog(this, "", false);
        // Tag 10000 comes back to onSuccess or onFailure and identifies this request.
        HttpClient.sendCode(baseRequestBean, this, 10000);
        sendCDing = true;
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 59,400 ms left, integer division gives 59 and the text reads "59S重新获取".
                tv_get_code.setText(millisUntilFinished / 1000 + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                sendCDing = false;
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private boolean checkPhone() {
        String userName = loginAccountEdit.getText().toString().trim();
        // Checks only the format for the current login type; any type other than PHONE or EMAIL
        // passes.
        if (currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(userName)) {
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }

        if (currLoginType == LoginType.EMAIL && !RegularUtils.email(userName)) {
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: // 获取验证码
                sendCode();
                break;
            case R.id.tv_type_phone: // 切换到手机号登录
                changeLoginType(LoginType.PHONE);
                break;
            case R.id.tv_type_email:   // 切换到邮箱登录
                changeLoginType(LoginType.EMAIL);
                break;
            case R.id.tv_password_login: // 账号登录
                // Password login just closes this screen and returns to whatever opened it.
                finish();
                break;
            case R.id.btn_login: // 登录
                // The captcha is shown only after every local check passes.
                if(checkinput()){
                    captchaValidate();
                }
                break;
            case R.id.scan:   // 扫码
                initScan();
                break;
            case R.id.tv_go_register: // 去注册
                RegisterActivity.start(this);
                break;
        }
    }

    private void changeLoginType(LoginType loginType) {
        currLoginType = loginType;
        // The selected tab gets text_1 and the other gets text_3; both expressions pick the same
        // way for PHONE and EMAIL.
        tv_type_phone.setTextColor(ContextCompat.getColor(this, loginType == LoginType.PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this, loginType != LoginType.EMAIL ? R.color.text_3 : R.color.text_1));
        loginAccountEdit.setHint(loginType == LoginType.PHONE ? "请输入手机号" : "请输入邮箱");
        // The number prefix is shown only in phone mode.
        tv_phone_prefix.setVisibility(loginType == LoginType.PHONE ? View.VISIBLE : View.GONE);
    }

    /**
     * validate is the captcha token. The code is read fresh from its field, while userName and
     * serviceId come from the fields checkinput set.
     */
    private void goLogin(String validate){
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("userName", userName);
        baseRequestBean.addParams("code", loginCodeEdit.getText().toString());
        baseRequestBean.addParams("type", currLoginType == LoginType.PHONE ? "1" : "2");
        baseRequestBean.addParams("serverId", serviceId);
        baseRequestBean.addParams("deviceId", MyDeviceUtils.getDeviceId(this));
        baseRequestBean.addParams("validate", validate);
        DialogMaker.showProgressDialog(this, "",false);
        // Tag 10003 routes the reply to the login branch of onSuccess.
        HttpClient.secureLogin(baseRequestBean,this,10003);
    }

    @Override
    public void onSuccess(int tag, BaseResponseData response) {
        if(tag == 10003){
            // Code "-999" sends the user to ResetPasswordActivity with the reset token. It returns
            // before anything is parsed or saved.
            if(response.getCode().equals("-999")){
               ToastUtil.toastShortMessage(response.getMsg());
               ResetPasswordActivity.start(this,userName,response.getResetToken());
               return;
            }
            // Round-trips the data through JSON so that whatever object getData returns maps into
            // LoginBean.
            loginBean = JSON.parseObject(JSON.toJSONString(response.getData()),LoginBean.class);

            // If imAppid is missing or not numeric, the exception is swallowed and imAppId stays
            // 0. That 0 is then saved and stored on the User.
            int imAppId = 0;
            try{
                imAppId =  Integer.parseInt(loginBean.getImAppid());
            }catch (Exception e){

            }

            // In add-account mode the saved server ID, app ID and custom user ID of the current
            // session stay untouched.
            if(!isAddAccount){
                ToastUtil.toastShortMessage("登录成功");
                //保存serverID, imAppId
                CommonPreferences.saveServiceId(serviceId);
                CommonPreferences.saveTencentAppId(imAppId);
                ApiPreferences.saveCustomUserId(TextUtils.isEmpty(loginBean.getAppid()) ? "" : loginBean.getAppid());
            }

            // The record carries both the chat identity (accid, token) and the HTTP access token.
            // loginPassword is stored empty for code login.
            User loginUser = new User();
            loginUser.imAppId = imAppId;
            loginUser.imId = loginBean.getAccid();
            loginUser.imUserSig = loginBean.getToken();
            loginUser.httpToken = loginBean.getAccess_token();
            loginUser.icon = loginBean.getAvatar();
            loginUser.name = loginBean.getNickName();
            loginUser.userId = TextUtils.isEmpty(loginBean.getAppid()) ? "" : loginBean.getAppid();
            loginUser.serviceId = serviceId;
            loginUser.loginName = userName;
            loginUser.loginPassword = "";
            loginUser.loginType = currLoginType.getValue();
            saveUser(loginUser);

            // saveUser works through callbacks, and loginIM is called without waiting for it.
            if(!isAddAccount){
                // 自动登录
                loginIM(loginBean.getAccid(),loginBean.getToken());
            }
        }
        if(tag == 10000){
            // Only a toast; the cooldown already started in sendCode.
            ToastUtil.toastShortMessage("发送成功");
        }
    }

    @Override
    public void onFailure(int tag, String msg) {
        // Failures for either tag only show the message; no field or timer is reset.
        ToastUtil.toastShortMessage(msg);
    }

    private void loginIM(String userId, String userSig) {
        // Prepares the service and stores the id and signature on the UserInfo singleton before
        // the SDK login. The login uses the constant AppConfig.DEMO_SDK_APPID, not the imAppId
        // parsed from the response.
        TIMAppService.getInstance().initBeforeLogin(0);
        UserInfo.getInstance().setUserId(userId);
        UserInfo.getInstance().setUserSig(userSig);

        TUILogin.login(DemoApplication.instance(), AppConfig.DEMO_SDK_APPID, userId, userSig,
                TUIUtils.getLoginConfig(), new TUICallback() {
                    @Override
                    public void onError(final int errorCode, final String errorInfo) {
                        // The toast is posted with runOnUiThread so it runs on the main thread;
                        // the log line is written directly.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toastLongMessage(LoginByCodeActivity.this.getString(R.string.failed_login_tip) + ", errCode = " + errorCode
                                        + ", errInfo = " + errorInfo);
                            }
                        });
                        DemoLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
                    }

                    @Override
                    public void onSuccess() {
                        // On success it saves the HTTP token and profile fields, sets the
                        // auto-login flags and posts the "loginCodeSuccess" event. It marks
                        // isNewLogin before starting the main screen, registers push, and closes
                        // this screen.
                        saveLoginInfo(loginBean.getAccess_token());
                        UserInfo.getInstance().setAutoLogin(true);
                        UserInfo.getInstance().setDebugLogin(true);
                        Intent intent;
                        // A DEMO_UI_STYLE of 0 picks MainActivity; any other value picks
                        // MainMinimalistActivity.
                        if (AppConfig.DEMO_UI_STYLE == 0) {
                            intent = new Intent(LoginByCodeActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(LoginByCodeActivity.this, MainMinimalistActivity.class);
                        }
                        EventBus.getDefault().post("loginCodeSuccess");
                        DemoApplication.instance().isNewLogin = true;
                        startActivity(intent);
                        TIMAppService.getInstance().registerPushManually();
                        finish();
                    }
                });
    }

    /**
     * Reads loginBean, so it is only valid after onSuccess has set it.
     */
    private void saveLoginInfo(String access_token) {
        ApiPreferences.saveHttpToken(access_token);
        CommonPreferences.saveUserPhone(loginBean.getPhonenumber());
        CommonPreferences.saveUserEmail(loginBean.getEmail());
    }

    private boolean checkinput() {
        // Assigns userName and serviceId even when a later check fails. The checks run in order:
        // account format, a non-empty server ID, then a non-empty code.
        userName = loginAccountEdit.getText().toString().trim();
        serviceId = edit_login_service_id.getText().toString().trim();

        if(currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(userName)){
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }
        if(currLoginType == LoginType.EMAIL && !RegularUtils.email(userName)){
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        if(TextUtils.isEmpty(serviceId)){
            ToastUtil.toastShortMessage("请输入服务器ID！");
            return false;
        }

        if(TextUtils.isEmpty(loginCodeEdit.getText().toString().trim())){
            ToastUtil.toastShortMessage("请输入正确验证码");
            return false;
        }

        return true;
    }

    private void captchaValidate() {
        // onError is empty, so a failed captcha leaves the screen as it is and sends no login
        // request.
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                // Only the validate token is used; result and msg are ignored.
                goLogin(validate);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void initScan() {
        // The selected server ID comes back through the listener. The object is cast to String, so
        // anything else would throw.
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

        // Fills the server ID from a scanner result, and only when the result is RESULT_OK.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The "SCAN_RESULT" extra is cast to String before it is shown.
                String code = (String)data.getSerializableExtra("SCAN_RESULT");
                edit_login_service_id.setText(code);
            }
        }
    }

    private void saveUser(User user) {
        // Upserts by loginName: the lookup passes only the login name, so the server ID plays no
        // part in matching a stored record.
        userRepository.findUserByLoginName(user.loginName, new UserRepository.Callback() {
            @Override
            public void onResult(User existingUser) {
                if (existingUser != null) {
                    // 如果用户已存在，更新用户信息
                    user.id = existingUser.id;
                    userRepository.update(user, updateUser -> {
                        // 如果是添加账号模式，关闭当前页面
                        if (isAddAccount) {
                            finish();
                        }
                    });
                } else {
                    // 如果用户不存在，添加新用户
                    userRepository.insert(user, insertUser -> {
                        // 如果是添加账号模式，关闭当前页面
                        if (isAddAccount) {
                            finish();
                        }
                    });
                }
            }
        });
    }
}
