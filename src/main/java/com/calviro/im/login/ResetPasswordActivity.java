/*
 * Password reset screen opened with a user name and reset token passed as intent extras. The user
 * enters the new password twice; after local checks a captcha runs, and its token is sent with the
 * name, reset token and both passwords in a request tagged 10043. A success reply for that tag
 * shows a confirmation and closes the screen, while a failure shows the error message as a toast.
 */
package com.calviro.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.CommonUtils;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.calviro.im.R;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

public class ResetPasswordActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {


    private TitleBarLayout            titleBarLayout;
    private ClearableEditTextWithIcon editPassword;
    private ClearableEditTextWithIcon editRePassword;

    private TextView btnNext;
    /**
     * Read from the launch intent in onCreate and sent unchanged with the reset request;
     * getStringExtra gives null if the extra is absent.
     */
    private String  userName;
    private String  resetToken;



    /**
     * The extra keys here must match the ones read back in onCreate.
     */
    public static void start(Context context,String username,String resetToken) {
        Intent starter = new Intent(context, ResetPasswordActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("userName",username);
        starter.putExtra("resetToken",resetToken);

        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        userName=getIntent().getStringExtra("userName");
        resetToken=getIntent().getStringExtra("resetToken");
        setupLoginPanel();

    }



    private void setupLoginPanel() {
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("重置密码", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editPassword = findViewById(R.id.edit_password);
        editRePassword = findViewById(R.id.edit_re_password);

        btnNext= findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
     }
    /**
     * The trimmed password must pass CommonUtils.validatePass and equal the trimmed confirmation;
     * the first failing check shows its toast and stops.
     */
    private boolean checkRegisterContentValid() {
        String pass = editPassword.getText().toString().trim();
        String rePass = editRePassword.getText().toString().trim();
        if (!CommonUtils.validatePass(pass)) {
            ToastUtil.toastShortMessage(this,R.string.register_password_tip);
            return false;
        }
        if(!pass.equals(rePass)){
            ToastUtil.toastShortMessage("两次密码不一致");
            return false;
        }
        return true;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://下一步
                 if (!checkRegisterContentValid()) {
                     return;
                 }
                captchaValidate();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves key events to the view's normal handling.
        return false;
     }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // 10043 is the only tag this screen sends; the server message toast below is shown in
        // either case.
        if(requestType==10043){
            ToastUtil.toastShortMessage("密码修改成功");
            finish();
        }
        ToastUtil.toastShortMessage(data.getMsg());
    }

    @Override
    public void onFailure(int requestType, String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void goResetPassword(String captchaToken){
         BaseRequestBean baseRequestBean=new BaseRequestBean();
        baseRequestBean.addParams("username",userName);
        baseRequestBean.addParams("resetToken",resetToken);
        baseRequestBean.addParams("password",editPassword.getText().toString().trim());
        // Both copies are sent, already confirmed equal by checkRegisterContentValid.
        baseRequestBean.addParams("rePassword",editRePassword.getText().toString().trim());
        baseRequestBean.addParams("validate",captchaToken);
        DialogMaker.showProgressDialog(this,"",false);
        HttpClient.resetPwdByToken(baseRequestBean,this,10043);
    }
    /**
     * A successful captcha hands its validate token to goResetPassword; onError has no body, so
     * the form stays open.
     */
    private void captchaValidate() {
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                goResetPassword (validate );
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }


}
