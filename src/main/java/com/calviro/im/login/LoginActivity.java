/*
 * Password login screen. onCreate restores the saved server id, remember state and login type; a
 * tap on login runs checkinput, then a captcha, then goLogin, whose HTTP reply arrives in
 * onSuccess. onSuccess stores the account as a User row and, for a normal login, saves preferences
 * and calls loginIM, which starts the IM SDK, logs in through TUILogin and opens the main page. In
 * add-account mode preferences and the IM login are skipped and the page closes once the row is
 * saved. The fields userName, serviceId and loginBean carry state between these asynchronous
 * steps.
 */
package com.calviro.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.calviro.im.widget.AutoSetServerUrlDialog;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码登录页面, the launcher. Code login, register and forget password open from its links.
 */
public class LoginActivity extends BaseLightActivity implements View.OnClickListener, HttpInterface {

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already on top; ADD_ACCOUNT is read only in
     * onCreate, so a reused instance keeps its earlier mode.
     */
    public static void start(Context context, boolean isAddAccount) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ADD_ACCOUNT, isAddAccount);
        context.startActivity(intent);
    }

    private static final String TAG = LoginActivity.class.getSimpleName();
    private static final String ADD_ACCOUNT = "ADD_ACCOUNT";
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginPasswordEdit;
    private ClearableEditTextWithIcon edit_login_service_id;
    private TextView tv_type_phone;
    private TextView tv_type_email;
    private TextView tv_phone_prefix;
    private CheckBox cb_remember;
    private String serviceId;
    private String userName;
    /**
     * Starts as PHONE, but onCreate replaces it at once with the saved type.
     */
    private LoginType currLoginType = LoginType.PHONE;
    /**
     * Kept from onSuccess so the IM login callback can still read the HTTP token, phone and email.
     */
    private LoginBean loginBean;
    private UserRepository userRepository;
    /**
     * True when opened to add another account: no preference changes, no IM login, and the page
     * closes after the User row is stored.
     */
    private boolean isAddAccount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isAddAccount = getIntent().getBooleanExtra(ADD_ACCOUNT, false);
        // Paired with the unregister in onDestroy; it lets the code-login page's
        // "loginCodeSuccess" reach onEvent.
        EventBus.getDefault().register(this);

        TitleBarLayout titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("登录", ITitleBarLayout.Position.MIDDLE);
        // The back arrow appears only in add-account mode, where there is a page to return to.
        titleBarLayout.getLeftGroup().setVisibility(isAddAccount ? View.VISIBLE : View.GONE);
        titleBarLayout.getLeftGroup().setOnClickListener(v -> finish());

        loginAccountEdit = findViewById(R.id.edit_login_account);
        loginPasswordEdit = findViewById(R.id.edit_login_password);
        edit_login_service_id = findViewById(R.id.edit_login_service_id);
        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        cb_remember = findViewById(R.id.cb_remember);
        // Typed accounts are capped at 32 characters.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        for (int id : new int[]{R.id.btn_login, R.id.tv_type_phone, R.id.tv_type_email, R.id.scan,
                R.id.tv_code_login, R.id.tv_go_register, R.id.tv_forget_password}) {
            findViewById(id).setOnClickListener(this);
        }

        edit_login_service_id.setText(CommonPreferences.getServiceId());
        cb_remember.setChecked(CommonPreferences.getRememberPass());
        // Stored credentials fill the form only for a normal login with remember on, so adding an
        // account starts blank.
        if (!isAddAccount && cb_remember.isChecked()) {
            loginAccountEdit.setText(CommonPreferences.getLastAccount());
            loginPasswordEdit.setText(CommonPreferences.getLastPassword());
        }
        // A saved "2" selects EMAIL; anything else, including nothing saved yet, selects PHONE.
        changeLoginType(LoginType.EMAIL.getValue().equals(CommonPreferences.getLastLoginType()) ? LoginType.EMAIL : LoginType.PHONE);
        userRepository = new UserRepository(this);
        // On the app's first open the fastest line is chosen automatically.
        if (CommonPreferences.getAppFirstOpen()) {
            // The flag is cleared before the dialog starts, so the automatic line choice runs only
            // on the first open.
            CommonPreferences.saveAppFirstOpen(false);
            new AutoSetServerUrlDialog(this, R.style.Dialog).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A successful code login closes this page too, so back from the main page leaves the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("loginCodeSuccess".equals(event)) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type_phone:
                changeLoginType(LoginType.PHONE);
                break;
            case R.id.tv_type_email:
                changeLoginType(LoginType.EMAIL);
                break;
            case R.id.btn_login:
                // The form is checked before the captcha, so a captcha is never solved for input
                // that would be rejected; its validate token goes into the login request, and a
                // captcha error does nothing.
                if (checkinput()) {
                    YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
                        @Override
                        public void onValidate(String result, String validate, String msg) {
                            goLogin(validate);
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
                break;
            case R.id.scan:
                // The picked server id fills the field, which checkinput reads again at the next
                // login tap.
                ServerIdSelectActivity.startSelect(this, data -> edit_login_service_id.setText((String) data));
                break;
            case R.id.tv_code_login:
                LoginByCodeActivity.start(this, isAddAccount);
                break;
            case R.id.tv_go_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_forget_password:
                ForgetPasswordActivity.start(this);
                break;
        }
    }

    /**
     * Changes only colours, hint and the phone prefix; the typed account is kept, so checkinput
     * validates it against the new type.
     */
    private void changeLoginType(LoginType loginType) {
        currLoginType = loginType;
        tv_type_phone.setTextColor(ContextCompat.getColor(this, loginType == LoginType.PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this, loginType == LoginType.EMAIL ? R.color.text_1 : R.color.text_3));
        loginAccountEdit.setHint(loginType == LoginType.PHONE ? "请输入手机号" : "请输入邮箱");
        tv_phone_prefix.setVisibility(loginType == LoginType.PHONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Besides validating, this stores the trimmed account and server id in userName and serviceId,
     * which goLogin and onSuccess read later. Checks stop at the first failure: account format for
     * the current type, then server id, then password. Example: "12812345678" fails in phone mode
     * because the second digit must be 3 to 9. The password is not trimmed, so a single space
     * passes.
     */
    private boolean checkinput() {
        userName = loginAccountEdit.getText().toString().trim();
        serviceId = edit_login_service_id.getText().toString().trim();
        if (currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(userName)) {
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }
        if (currLoginType == LoginType.EMAIL && !RegularUtils.email(userName)) {
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtil.toastShortMessage("请输入服务器ID！");
            return false;
        }
        if (TextUtils.isEmpty(loginPasswordEdit.getText().toString())) {
            ToastUtil.toastShortMessage("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Sends the credentials with the captcha token and this device's ANDROID_ID; the reply arrives
     * in onSuccess or onFailure with tag 10003, which neither handler inspects.
     */
    private void goLogin(String validate) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("userName", userName);
        baseRequestBean.addParams("password", loginPasswordEdit.getText().toString());
        baseRequestBean.addParams("type", currLoginType.getValue());
        baseRequestBean.addParams("serverId", serviceId);
        baseRequestBean.addParams("deviceId", MyDeviceUtils.getDeviceId(this));
        baseRequestBean.addParams("validate", validate);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.secureLogin(baseRequestBean, this, 10003);
    }

    @Override
    public void onSuccess(int tag, BaseResponseData response) {
        // Code "-999" means the server wants a new password: the reset page opens with the reset
        // token, and nothing is stored.
        if (response.getCode().equals("-999")) {
            ToastUtil.toastShortMessage(response.getMsg());
            ResetPasswordActivity.start(this, userName, response.getResetToken());
            return;
        }
        // Serialising and parsing again turns the generic data object into a LoginBean.
        loginBean = JSON.parseObject(JSON.toJSONString(response.getData()), LoginBean.class);
        int imAppId = 0;
        // A missing or non-numeric imAppid leaves 0, which initBeforeLogin then treats as "use the
        // saved id".
        try {
            imAppId = Integer.parseInt(loginBean.getImAppid());
        } catch (Exception e) {
        }
        // Only a normal login updates the saved server, app id, user id and remembered
        // credentials; adding an account leaves the current session's settings alone.
        if (!isAddAccount) {
            ToastUtil.toastShortMessage("登录成功");
            CommonPreferences.saveServiceId(serviceId);
            CommonPreferences.saveTencentAppId(imAppId);
            ApiPreferences.saveCustomUserId(TextUtils.isEmpty(loginBean.getAppid()) ? "" : loginBean.getAppid());
            CommonPreferences.saveRememberPass(cb_remember.isChecked());
            // With remember off, the saved account and password are blanked rather than kept from
            // an earlier login.
            CommonPreferences.saveLastAccount(cb_remember.isChecked() ? userName : "");
            CommonPreferences.saveLastPassword(cb_remember.isChecked() ? loginPasswordEdit.getText().toString() : "");
            CommonPreferences.saveLastLoginType(currLoginType.getValue());
        }
        // Every successful login, in either mode, is recorded as a User row for the account list,
        // tokens and password included.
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
        loginUser.loginPassword = loginPasswordEdit.getText().toString();
        loginUser.loginType = currLoginType.getValue();
        saveUser(loginUser);
        // In add-account mode the current IM session stays; saveUser closes the page instead.
        if (!isAddAccount) {
            loginIM(loginBean.getAccid(), loginBean.getToken());
        }
    }

    @Override
    public void onFailure(int tag, String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onComplete() {
    }

    private void loginIM(String userId, String userSig) {
        // Passing 0 makes the SDK use the app id onSuccess has just saved.
        TIMAppService.getInstance().initBeforeLogin(0);
        UserInfo.getInstance().setUserId(userId);
        UserInfo.getInstance().setUserSig(userSig);
        TUILogin.login(DemoApplication.instance(), AppConfig.DEMO_SDK_APPID, userId, userSig,
                TUIUtils.getLoginConfig(), new TUICallback() {
                    @Override
                    public void onError(final int errorCode, final String errorInfo) {
                        // runOnUiThread shows the toast on the main thread whichever thread
                        // delivers the callback.
                        runOnUiThread(() -> ToastUtil.toastLongMessage(getString(R.string.failed_login_tip)
                                + ", errCode = " + errorCode + ", errInfo = " + errorInfo));
                        DemoLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
                    }

                    @Override
                    public void onSuccess() {
                        // The HTTP token is stored only after the IM login succeeds, so a failed
                        // IM login leaves the earlier token in place.
                        ApiPreferences.saveHttpToken(loginBean.getAccess_token());
                        CommonPreferences.saveUserPhone(loginBean.getPhonenumber());
                        CommonPreferences.saveUserEmail(loginBean.getEmail());
                        UserInfo.getInstance().setAutoLogin(true);
                        // Tells MainActivity to run its one-time device-lock check.
                        DemoApplication.instance().isNewLogin = true;
                        startActivity(new Intent(LoginActivity.this,
                                AppConfig.DEMO_UI_STYLE == 0 ? MainActivity.class : MainMinimalistActivity.class));
                        TIMAppService.getInstance().registerPushManually();
                        // Closing the login page makes back from the main page leave the app.
                        finish();
                    }
                });
    }

    /**
     * Upserts by login name: a matching row keeps its id and is overwritten, so logging in to the
     * same account twice leaves one row. Once the write finishes, add-account mode closes the
     * page.
     */
    private void saveUser(User user) {
        userRepository.findUserByLoginName(user.loginName, existingUser -> {
            UserRepository.Callback done = saved -> {
                if (isAddAccount) {
                    finish();
                }
            };
            if (existingUser != null) {
                user.id = existingUser.id;
                userRepository.update(user, done);
            } else {
                userRepository.insert(user, done);
            }
        });
    }
}
