/*
 * Drives a six-digit payment password flow in one of three modes, chosen by the "type" intent
 * extra: set, change or forgot. Each press of the next button takes the PayPwdView text and stores
 * it in originalPW, newPW or reNewPW according to mode and step. It then either advances the step,
 * clearing the input, or submits to WalletViewModel. showStepUi re-reads modelType, step,
 * inputFinish and reNewPW to restyle the button and prompt, so it runs after each of them changes.
 * Change and forgot modes reveal an SMS code row filled through sendCode, and the screen closes
 * once passwordResult reports Success.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.http.HttpInterface;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivitySetPayPasswordBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.pelrira.wallet.widget.VerifyCodeDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class SetPayPasswordActivity extends AppCompatActivity {

    /**
     * Values of the "type" extra; set and forgot take two entries (new, confirm) while change
     * takes three (original, new, confirm).
     */
    public static final int SET_PASSWORD = 1;
    public static final int CHANGE_PASSWORD = 2;
    public static final int FORGET_PASSWORD = 3;

    private ActivitySetPayPasswordBinding binding;

    private int modelType = SET_PASSWORD;
    private WalletViewModel viewModel;
    /**
     * Image verification code sent along with the SMS request; the get-code button empties it and
     * the verify dialog's completion fills it.
     */
    private String imageCode = "";
    /**
     * One-based index of the current entry screen; only changeStep increments it and nothing
     * resets it.
     */
    private int step = 1;
    /**
     * True while six digits are entered; it gates the next button and picks the enabled or tinted
     * button style.
     */
    private boolean inputFinish = false;
    /**
     * These hold each entry across steps because the password view is cleared between them.
     */
    private String originalPW = "";
    private String newPW = "";
    private String reNewPW = "";
    private VerifyCodeDialog verifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPayPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing "type" extra falls back to SET_PASSWORD.
        modelType = getIntent().getIntExtra("type", SET_PASSWORD);
        // Runs after modelType is read so the first prompt matches the mode.
        showStepUi();
        binding.titleBar.setTitle(modelType == SET_PASSWORD ? "设置支付密码" : (modelType == CHANGE_PASSWORD ? "修改支付密码" : "忘记支付密码"));
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
            }
        });
        binding.payPwdView.setInputMethodView(null);
        // Both callbacks update inputFinish and restyle at once, so deleting a digit after
        // completion disables the button again.
        binding.payPwdView.setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String psw) {
                inputFinish = true;
                showStepUi();
            }

            @Override
            public void onInputChange(boolean isSix) {
                inputFinish = isSix;
                showStepUi();
            }
        });

        //下一个步骤
        binding.tvNext.setOnClickListener(v -> {
            String pwd = binding.payPwdView.getInputText();
            if (inputFinish) {
                if (!TextUtils.isEmpty(pwd)) {
                    doNext(pwd);
                }
            }
        });

        // Both branches empty imageCode before sending, so this button always requests a code
        // without an image code.
        binding.tvGetCode.setOnClickListener(v -> {
            if(modelType == FORGET_PASSWORD) {
                imageCode = "";
                sendCode();
            } else {
                imageCode = "";
                sendCode();
            }
        });
        verifyDialog = new VerifyCodeDialog(this);
        // Entering an image code in the dialog stores it and sends the SMS request immediately
        // with it.
        verifyDialog.setOnVerifyCodeCompleteListener(new VerifyCodeDialog.OnVerifyCodeCompleteListener() {
            @Override
            public void onComplete(String code) {
                imageCode = code;
                sendCode();
            }
        });
        initObserver();
    }

    private void initObserver() {
        // The ViewModel is scoped to this activity; non-Success results leave the screen open for
        // another try.
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        viewModel.passwordResult.observe(this, resultData -> {
            if (resultData.status == ResultStatus.Success) {
               finish();
            }
        });
    }

    /**
     * Maps the entry to a field by mode and step. In change mode, step 1 stores the original
     * password, step 2 the new one and reveals the SMS row, and step 3 the confirmation and
     * submits. Set and forgot modes store the new password at step 1 and submit at step 2, with
     * forgot revealing the SMS row after step 1.
     */
    private void doNext(String pwd) {
        if (modelType == SET_PASSWORD || modelType == FORGET_PASSWORD) {
            if (step == 1) {
                newPW = pwd;
                changeStep();
                if (modelType == FORGET_PASSWORD) {
                    binding.llSmsCode.setVisibility(View.VISIBLE);
                }
            } else if (step == 2) {
                reNewPW = pwd;
                // The step is not advanced here, so if submit stops for a missing SMS code, the
                // next press re-submits with the current input.
                submit();

            }
        } else {
            if (step == 1) {
                originalPW = pwd;
                changeStep();
            } else if (step == 2) {
                newPW = pwd;
                changeStep();
                binding.llSmsCode.setVisibility(View.VISIBLE);
            } else if (step == 3) {
                reNewPW = pwd;
                submit();

            }
        }

    }

    /**
     * Clearing the view and inputFinish leaves the button disabled until six fresh digits arrive.
     */
    private void changeStep() {
        step++;
        inputFinish = false;
        binding.payPwdView.clearResult();
        showStepUi();
    }

    private void showStepUi() {
        binding.tvNext.setBackgroundResource(inputFinish ? R.drawable.bg_common_button : R.drawable.bg_common_button_tint);
        binding.tvNext.setTextColor(getResources().getColor(inputFinish ? R.color.white : R.color.theme_main));
        // reNewPW is only set at the final step just before submitting, so every earlier step
        // reads "下一步".
        binding.tvNext.setText(TextUtils.isEmpty(reNewPW) ? "下一步" : "提交");
        // Any mode and step pair not listed below leaves the prompt empty.
        String title = "";
        if (modelType == SET_PASSWORD && step == 1) {
            title = "请输入6位数字密码";
        }

        if (modelType == SET_PASSWORD && step == 2) {
            title = "请再次输入，以确认密码";
        }

        if (modelType == FORGET_PASSWORD && step == 1) {
            title = "请输入6位数字密码";
        }

        if (modelType == FORGET_PASSWORD && step == 2) {
            title = "请再次输入，以确认密码";
        }

        if (modelType == CHANGE_PASSWORD && step == 1) {
            title = "请输入原支付密码";
        }

        if (modelType == CHANGE_PASSWORD && step == 2) {
            title = "请输入新支付密码";
        }
        if (modelType == CHANGE_PASSWORD && step == 3) {
            title = "请再次输入，以确认密码";
        }
        binding.tvTitle.setText(title);
    }

    private void submit() {
        // Read for every mode but required only in change and forgot modes.
        String smsCode = binding.editSmsCode.getText().toString().trim();
        if (modelType == SET_PASSWORD) {
            viewModel.initPwd(newPW, reNewPW);
        } else if (modelType == CHANGE_PASSWORD) {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.toastShortMessage("请输入短信验证码");
                return;
            }
            viewModel.resetPwd(newPW, reNewPW, originalPW, smsCode);

        } else {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.toastShortMessage("请输入短信验证码");
                return;
            }
            viewModel.forgetPwd(newPW, reNewPW, smsCode);
        }


    }

    /**
     * True during the cooldown; it is set only on success, so a failed request can be retried at
     * once.
     */
    public boolean sendCDing = false;
    private CountDownTimer countDownTimer;

    public void sendCode() {
        if (sendCDing) {
            return;
        }
        // Without a stored phone number, no request is made.
        if (TextUtils.isEmpty(CommonPreferences.getUserPhone())) {
            ToastUtil.toastShortMessage("未配置手机号码");
            return;
        }
        viewModel.sendChangePasswordSmsCode(CommonPreferences.getUserPhone(),
                imageCode,
                new HttpInterface<BaseResponseData>() {
                    @Override
                    public void onSuccess(int requestType, BaseResponseData data) {
                        ToastUtil.toastShortMessage("发送成功");
                        sendCDing = true;
                        // Runs for 60 s with 1 s ticks; integer division truncates, so 59,400 ms
                        // remaining shows "59S重新获取".
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                binding.tvGetCode.setText((millisUntilFinished / 1000) + "S重新获取");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the label and clears the flag so sendCode accepts a new
                                // request.
                                binding.tvGetCode.setText("重新获取");
                                sendCDing = false;
                            }
                        }.start();

                    }

                    @Override
                    public void onFailure(int requestType, String error) {
                        ToastUtil.toastShortMessage(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
