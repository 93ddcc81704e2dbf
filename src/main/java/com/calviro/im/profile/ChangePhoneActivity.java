/*
 * Lets the user replace a stored phone number or email, or bind one when none is stored, after
 * proving control of it with verification codes. The mode comes from the launching intent, and the
 * identifiers come from preferences. An empty stored identifier switches the screen into bind
 * mode. Three code buttons each send a request and start their own 60-second cooldown. Submitting
 * checks the input, runs a captcha, then sends a change or bind request. Responses come back
 * through the HttpInterface callbacks, where tag 10000 marks a code request and tag 10003 marks
 * the final change or bind, which ends the session on success.
 */
package com.calviro.im.profile;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.calviro.im.R;
import com.calviro.im.bean.UserInfo;
import com.calviro.im.config.LoginType;
import com.calviro.im.utils.RegularUtils;
import com.calviro.im.utils.TUIUtils;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * Acts as click and key listener for its own views and as the HTTP callback for every request it
 * sends, so onSuccess and onFailure tell requests apart only by the integer tag passed to
 * HttpClient.
 */
public class ChangePhoneActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {
    private static final String ADD_ACCOUNT = "ADD_ACCOUNT";
    private static final String TAG = "ChangePhoneActivity";
    private TextView btn_login;
    private CheckBox cb_fast;
    private ClearableEditTextWithIcon editCurrCode;
    private ClearableEditTextWithIcon edit_old_code;
    private LinearLayout llCurrCode;
    private LinearLayout ll_old_phone;
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginCodeEdit;
    private TitleBarLayout titleBarLayout;
    private TextView tvGetCurrCode;
    private TextView tv_get_code;
    private TextView tv_get_old_code;
    private TextView tv_old_phone;
    /**
     * Each cooldown flag is set as soon as its code request goes out and is cleared only by its
     * timer's onFinish, so that field cannot send another request for 60 seconds.
     */
    public boolean sendCDing = false;
    public boolean sendCDingOld = false;
    public boolean sendCDingCurr = false;
    /**
     * Kept so onDestroy can cancel them; each stays null until its first code request.
     */
    private CountDownTimer countDownTimer, countDownTimerOld, countDownTimerCurr;
    /**
     * The identifier being replaced, read from preferences in onCreate; when empty the screen runs
     * in bind mode and the old-code row is hidden.
     */
    String oldPhone = "";
    /**
     * The identifier of the other kind (the email when editing the phone, and the reverse); in
     * bind mode a code sent to it stands in for the old-identifier code.
     */
    String currNumber = "";
    boolean isBindNew = false;
    LoginType currLoginType = LoginType.PHONE;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChangePhoneActivity.this.loginAccountEdit.getText().length() <= 0 || ChangePhoneActivity.this.loginCodeEdit.getText().length() <= 0) {
            }
        }
    };

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_phone);
        // A missing "email" extra defaults to false, so the screen opens in phone mode unless the
        // caller asks for email.
        this.currLoginType = getIntent().getBooleanExtra("email", false) ? LoginType.EMAIL : LoginType.PHONE;
        this.titleBarLayout = findViewById(R.id.title_bar);
        this.titleBarLayout.setTitle(this.currLoginType == LoginType.PHONE ? "修改手机号" : "修改邮箱", ITitleBarLayout.Position.MIDDLE);
        this.titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePhoneActivity.this.finish();
            }
        });
        setupLoginPanel();
        // Example in phone mode: oldPhone holds the stored phone and currNumber holds the stored
        // email, and email mode swaps them.
        this.oldPhone = this.currLoginType == LoginType.PHONE ? CommonPreferences.getUserPhone() : CommonPreferences.getUserEmail();
        this.currNumber = this.currLoginType == LoginType.PHONE ? CommonPreferences.getUserEmail() : CommonPreferences.getUserPhone();
        this.tv_old_phone.setText(this.oldPhone);
        this.isBindNew = TextUtils.isEmpty(this.oldPhone);
        this.loginAccountEdit.setHint(this.currLoginType == LoginType.PHONE ? "请输入新手机号" : "请输入新邮箱");
        this.loginCodeEdit.setHint(this.currLoginType == LoginType.PHONE ? "请输入新手机号验证码" : "请输入新邮箱验证码");
        this.edit_old_code.setHint(this.currLoginType == LoginType.PHONE ? "请输入旧手机号验证码" : "请输入旧邮箱验证码");
        // Bind mode also changes the title and the button text, so a single layout serves both
        // flows.
        if (this.isBindNew) {
            this.titleBarLayout.setTitle(this.currLoginType == LoginType.PHONE ? "绑定手机" : "绑定邮箱", ITitleBarLayout.Position.MIDDLE);
            // In bind mode the old-identifier row is replaced by the current-code row.
            this.ll_old_phone.setVisibility(View.GONE);
            this.llCurrCode.setVisibility(View.VISIBLE);
            this.editCurrCode.setHint(this.currLoginType == LoginType.PHONE ? "请输入当前邮箱验证码" : "请输入当前手机号验证码");
            this.btn_login.setText("绑定");
        }
    }

    private void setupLoginPanel() {
        this.loginAccountEdit = findViewById(R.id.edit_login_account);
        this.loginCodeEdit = findViewById(R.id.edit_code);
        this.tv_get_code = findViewById(R.id.tv_get_code);
        this.ll_old_phone = findViewById(R.id.ll_old_phone);
        this.tv_get_old_code = findViewById(R.id.tv_get_old_code);
        this.tv_old_phone = findViewById(R.id.tv_old_phone);
        this.edit_old_code = findViewById(R.id.edit_old_code);
        this.edit_old_code.setIconResource(R.mipmap.input_icon_code_0);
        this.loginAccountEdit.setIconResource(R.mipmap.input_icon_phone_0);
        this.loginCodeEdit.setIconResource(R.mipmap.input_icon_code_0);
        // Accounts are capped at 32 characters, enough for an email, and the new code at 6
        // characters.
        this.loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        this.loginCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        this.loginAccountEdit.addTextChangedListener(this.textWatcher);
        this.loginCodeEdit.addTextChangedListener(this.textWatcher);
        this.loginCodeEdit.setOnKeyListener(this);
        this.btn_login = findViewById(R.id.btn_login);
        this.btn_login.setOnClickListener(this);
        this.tv_get_code.setOnClickListener(this);
        this.tv_get_old_code.setOnClickListener(this);
        this.editCurrCode = findViewById(R.id.edit_curr_code);
        this.tvGetCurrCode = findViewById(R.id.tv_get_curr_code);
        this.llCurrCode = findViewById(R.id.ll_curr_code);
        this.editCurrCode.setIconResource(R.mipmap.input_icon_code_0);
        this.tvGetCurrCode.setOnClickListener(this);
    }

    public void sendCode() {
        // The cooldown check runs first, so taps during a cooldown do nothing and show no format
        // toast; only this button validates its target, because the other two send to stored
        // values.
        if (this.sendCDing || !checkPhone()) {
            return;
        }
        String account = this.loginAccountEdit.getText().toString().trim();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("number", account);
        // Type "1" sends the code by SMS to a phone number and "2" sends it to an email, matching
        // the current mode.
        baseRequestBean.addParams("type", this.currLoginType == LoginType.PHONE ? "1" : "2");
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.sendCode(baseRequestBean, this, 10000);
        // The flag is set right after the request is issued and does not wait for the response, so
        // a failed send still locks the button until the timer ends.
        this.sendCDing = true;
        // Ticks every second for 60 seconds; the label shows the remaining whole seconds from
        // millisUntilFinished / 1000, and onFinish resets the label and clears the flag.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ChangePhoneActivity.this.tv_get_code.setText((millisUntilFinished / 1000) + "S重新获取");
            }

            @Override
            public void onFinish() {
                ChangePhoneActivity.this.tv_get_code.setText("重新获取");
                ChangePhoneActivity.this.sendCDing = false;
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Needs no input check because the target is the stored oldPhone; it shares tag 10000, so its
     * success toast is the same as for the new-number code.
     */
    public void sendCodeOld() {
        if (this.sendCDingOld) {
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("number", this.oldPhone);
        baseRequestBean.addParams("type", this.currLoginType == LoginType.PHONE ? "1" : "2");
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.sendCode(baseRequestBean, this, 10000);
        this.sendCDingOld = true;
        this.countDownTimerOld = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ChangePhoneActivity.this.tv_get_old_code.setText((millisUntilFinished / 1000) + "S重新获取");
            }

            @Override
            public void onFinish() {
                ChangePhoneActivity.this.tv_get_old_code.setText("重新获取");
                ChangePhoneActivity.this.sendCDingOld = false;
            }
        };
        this.countDownTimerOld.start();
    }

    public void sendCodeCurr() {
        if (this.sendCDingCurr) {
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("number", this.currNumber);
        // The type is reversed here because currNumber is the other kind of identifier: in phone
        // mode it is an email, so type "2" is sent.
        baseRequestBean.addParams("type", this.currLoginType == LoginType.PHONE ? "2" : "1");
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.sendCode(baseRequestBean, this, 10000);
        this.sendCDingCurr = true;
        this.countDownTimerCurr = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ChangePhoneActivity.this.tvGetCurrCode.setText((millisUntilFinished / 1000) + "S重新获取");
            }

            @Override
            public void onFinish() {
                ChangePhoneActivity.this.tvGetCurrCode.setText("重新获取");
                ChangePhoneActivity.this.sendCDingCurr = false;
            }
        };
        this.countDownTimerCurr.start();
    }

    /**
     * Each mode checks only its own format. For example, phone mode passes "13800000000" only when
     * isMobileNO accepts it, and email mode checks only the email pattern.
     */
    private boolean checkPhone() {
        String account = this.loginAccountEdit.getText().toString().trim();
        if (this.currLoginType != LoginType.PHONE || RegularUtils.isMobileNO(account)) {
            if (this.currLoginType != LoginType.EMAIL || RegularUtils.email(account)) {
                return true;
            }
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        ToastUtil.toastShortMessage("请输入正确手机号码！");
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Submitting does not send the request directly; goLogin runs only from the captcha's
        // onValidate callback, after checkinput passes.
        if (id == R.id.btn_login) {
            if (!checkinput()) {
                return;
            }
            captchaValidate();
        } else if (id == R.id.tv_get_code) {
            sendCode();
        } else if (id == R.id.tv_get_old_code) {
            sendCodeOld();
        } else if (id != R.id.tv_get_curr_code) {
        } else {
            sendCodeCurr();
        }
    }

    private void goLogin(String validate) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("validate", validate);
        // Three request shapes are chosen by mode. A phone change sends the new number and code
        // plus oldPhone and oldCode. A phone bind adds emailCode taken from the current-code
        // field. An email bind adds smsCode from the same field.
        if (!this.isBindNew) {
            if (this.currLoginType == LoginType.PHONE) {
                baseRequestBean.addParams("phonenumber", this.loginAccountEdit.getText().toString().trim());
                baseRequestBean.addParams("code", this.loginCodeEdit.getText().toString());
                baseRequestBean.addParams("oldPhone", this.oldPhone);
                baseRequestBean.addParams("oldCode", this.edit_old_code.getText().toString());
                DialogMaker.showProgressDialog(this, "", false);
                // Tag 10003 routes success to reLogin through onSuccess.
                HttpClient.changePhoneNumber(baseRequestBean, this, 10003);
            }
        } else if (this.currLoginType == LoginType.PHONE) {
            baseRequestBean.addParams("phonenumber", this.loginAccountEdit.getText().toString().trim());
            baseRequestBean.addParams("code", this.loginCodeEdit.getText().toString());
            baseRequestBean.addParams("emailCode", this.editCurrCode.getText().toString());
            DialogMaker.showProgressDialog(this, "", false);
            HttpClient.bindPhoneNumber(baseRequestBean, this, 10003);
        } else {
            baseRequestBean.addParams("email", this.loginAccountEdit.getText().toString().trim());
            baseRequestBean.addParams("code", this.loginCodeEdit.getText().toString());
            baseRequestBean.addParams("smsCode", this.editCurrCode.getText().toString());
            DialogMaker.showProgressDialog(this, "", false);
            HttpClient.bindEmail(baseRequestBean, this, 10003);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timers stops onTick and onFinish from touching this activity's views
        // after it is destroyed; timers that were never started are null and are skipped.
        for (CountDownTimer timer : new CountDownTimer[]{this.countDownTimer, this.countDownTimerOld, this.countDownTimerCurr}) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onSuccess(int tag, BaseResponseData baseResponseData) {
        // The two checks are independent, but the tags differ, so at most one branch runs for each
        // response.
        if (10003 == tag) {
            ToastUtil.toastShortMessage(this.isBindNew ? "绑定成功，请重新登录" : "修改成功，请重新登录");
            reLogin();
        }
        if (10000 == tag) {
            ToastUtil.toastShortMessage("发送成功");
        }
    }

    /**
     * Clears the cached user info and the stored HTTP token, then opens the login screen with a
     * "logout" flag and closes this screen, so the next session starts with the new identifier.
     */
    private void reLogin() {
        UserInfo.getInstance().cleanUserInfo();
        ApiPreferences.saveHttpToken("");
        Bundle bundle = new Bundle();
        bundle.putBoolean("logout", true);
        TUIUtils.startActivity("LoginActivity", bundle);
        finish();
    }

    @Override
    public void onFailure(int tag, String msg) {
        // Every failure, whatever its tag, shows only the server message; a failed code request
        // leaves its cooldown running.
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Checks in order: the account format for the current mode, then a non-empty new code, then a
     * non-empty old code. Example: in bind mode with the old-code field empty, the third check
     * passes because isBindNew is true.
     */
    private boolean checkinput() {
        String account = this.loginAccountEdit.getText().toString().trim();
        if (this.currLoginType != LoginType.PHONE || RegularUtils.isMobileNO(account)) {
            if (this.currLoginType == LoginType.EMAIL && !RegularUtils.email(account)) {
                ToastUtil.toastShortMessage("请输入正确邮箱地址！");
                return false;
            } else if (TextUtils.isEmpty(this.loginCodeEdit.getText().toString().trim())) {
                ToastUtil.toastShortMessage(this.currLoginType == LoginType.PHONE ? "请输入新手机号验证码" : "请输入新邮箱验证码");
                return false;
            } else if (this.isBindNew || !TextUtils.isEmpty(this.edit_old_code.getText().toString().trim())) {
                return true;
            } else {
                ToastUtil.toastShortMessage(this.currLoginType == LoginType.PHONE ? "请输入旧手机号验证码" : "请输入旧邮箱验证码");
                return false;
            }
        }
        ToastUtil.toastShortMessage("请输入正确手机号码！");
        return false;
    }

    private void captchaValidate() {
        // The captcha result's validate token is forwarded to goLogin and sent as the "validate"
        // parameter; onError does nothing, so a failed captcha sends no request.
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                ChangePhoneActivity.this.goLogin(validate);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
