/*
 * Drives the wallet screens. Each public method builds its request parameters, calls one
 * HttpClient endpoint and turns the callback into a toast, a LiveData update, or both. Balance and
 * withdrawal-config payloads are parsed with fastjson into beans, and each is published on its own
 * LiveData; real-name verification also has its own. Password check, setup, reset, forgot-password
 * and withdrawal all share passwordResult, so an observer cannot tell which call produced a value.
 * A successful balance fetch also caches the bean in WalletCache and saves the pay-password flag,
 * and recharge confirmation is throttled by a timestamp kept in ApiPreferences.
 */
package com.pelrira.wallet.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.model.BalanceInfo2Bean;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.model.ResultData;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.math.BigDecimal;

/**
 * 钱包
 */
public class WalletViewModel extends ViewModel {
  /**
   * On failure this carries null data, with status NEED_NEXT when the server message mentions
   * incomplete real-name verification and Fail otherwise.
   */
  public final MutableLiveData<ResultData<BalanceInfo2Bean>> walletInfoLiveData = new MutableLiveData<>();
  public final MutableLiveData<ResultData<CashConfigBean>> cashConfigLiveData = new MutableLiveData<>();
  /**
   * Raw ResultData type: it carries only a status, plus the server message on failure.
   */
  public final MutableLiveData<ResultData> realNameLiveData = new MutableLiveData<>();
  /**
   * Set by checkPwd, initPwd, resetPwd, forgetPwd and withdraw; withdraw posts only Success to it.
   */
  public final MutableLiveData<ResultData> passwordResult = new MutableLiveData<>();

  /**
   * Dismisses the progress dialog in both outcomes. Nothing here shows that dialog, so it pairs
   * with one opened before this call.
   */
  public void realName(String name, String idCard) {
    BaseRequestBean params = new BaseRequestBean();
    params.addParams("certName", name);
    params.addParams("certNo", idCard);
    HttpClient.realName(params, new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        DialogMaker.dismissProgressDialog();
        realNameLiveData.setValue(new ResultData<>(ResultStatus.Fail, msg));
        // An empty server message falls back to a generic failure text in the toast, while the
        // LiveData still carries the raw msg.
        ToastUtil.toastShortMessage(TextUtils.isEmpty(msg) ? "操作失败" : msg);
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        DialogMaker.dismissProgressDialog();
        realNameLiveData.setValue(new ResultData<>(ResultStatus.Success));
      }

      @Override
      public void onComplete() {

      }
    }, 10003);
  }
  //获取余额信息
  public void getBalanceInfo() {
    HttpClient.balanceInfo(new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        ToastUtil.toastShortMessage(msg);
        // NEED_NEXT lets an observer branch to real-name verification instead of treating this as
        // a plain error. The choice rests on a substring match against the server's message text.
        walletInfoLiveData.setValue(new ResultData<>(null, msg.contains("未完成实名认证") ? ResultStatus.NEED_NEXT : ResultStatus.Fail));
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        BalanceInfo2Bean balanceInfoBean = JSON.parseObject(JSON.toJSONString(data.getData()), BalanceInfo2Bean.class);
        if (null != balanceInfoBean) {
          // The pay-password flag is saved and WalletCache is overwritten before the LiveData
          // fires, so observers reacting to the value already see both updated.
          CommonPreferences.savePayPasswordHaveSet(balanceInfoBean.isPayPwd());
          WalletCache.balanceInfo = balanceInfoBean;
          walletInfoLiveData.setValue(new ResultData<>(balanceInfoBean, ResultStatus.Success));
        } else {
          // A payload that parses to null is reported as Fail with no data. getCashInfo, by
          // contrast, posts nothing in that case.
          walletInfoLiveData.setValue(new ResultData<>(null, ResultStatus.Fail));
        }
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }
  //获取提现配置信息
  public void getCashInfo() {
    HttpClient.getCashInfo(new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        // A failure only toasts, and cashConfigLiveData keeps its previous value.
        ToastUtil.toastShortMessage(msg);
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        CashConfigBean bean = JSON.parseObject(JSON.toJSONString(data.getData()), CashConfigBean.class);
        if (null != bean) {
          cashConfigLiveData.setValue(new ResultData<>(bean, ResultStatus.Success));
        }
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }
  //提现接口
  public void withdraw(BigDecimal amount, String address) {
    BaseRequestBean params = new BaseRequestBean();
    params.addParams("address", address);
    params.addParams("amount", amount);
    HttpClient.withdrawUsdt(params, new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        // A failed withdrawal only toasts. passwordResult is set only on success, so an observer
        // waiting for a Fail from this call gets nothing.
        ToastUtil.toastShortMessage(msg);
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        ToastUtil.toastShortMessage("提交成功");
        passwordResult.setValue(new ResultData<>(ResultStatus.Success));
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }

  /**
   * 判断是否正确
   **/
  public void checkPwd() {
    HttpClient.checkPwd(new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        ToastUtil.toastShortMessage(msg);
        passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        // Success carries no data; only the status tells observers the check passed.
        passwordResult.setValue(new ResultData<>(ResultStatus.Success));
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }

  /**
   * 首次设置支付密码
   * 必填 password 否 string 密码 输入支付密码
   * 必填 confirmPassword 否 string 确认密码 确认支付密码
   **/
  public void initPwd(String pwd, String confirmPwd) {
    BaseRequestBean params = new BaseRequestBean();
    params.addParams("password", pwd);
    params.addParams("confirmPassword", confirmPwd);
    HttpClient.initPwd(params, new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        ToastUtil.toastShortMessage(msg);
        passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        ToastUtil.toastShortMessage("设置成功");
        // On success the pay-password flag is saved as set; it is the same flag that
        // getBalanceInfo refreshes from the server.
        CommonPreferences.savePayPasswordHaveSet(true);
        passwordResult.setValue(new ResultData<>(ResultStatus.Success));
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }

  /**
   * 编辑支付密码
   * newPassword string 是 新密码
   * confirmNewPassword string 是 确认密码
   * oldPassword string 是 原密码
   * smsCode string 是 短信验证码
   **/

  public void resetPwd(String newPassword, String confirmNewPassword, String oldPassword, String smsCode) {
    BaseRequestBean params = new BaseRequestBean();
    params.addParams("newPassword", newPassword);
    params.addParams("confirmNewPassword", confirmNewPassword);
    params.addParams("oldPassword", oldPassword);
    params.addParams("smsCode", smsCode);
    HttpClient.resetPwd(params, new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        ToastUtil.toastShortMessage(msg);
        passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        ToastUtil.toastShortMessage("设置成功");
        passwordResult.setValue(new ResultData<>(ResultStatus.Success));
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }

  /**
   * 忘记密码
   * newPassword string 是 新密码
   * confirmNewPassword string 是 确认密码
   * smsCode string 是 短信验证码
   **/
  public void forgetPwd(String newPassword, String confirmNewPassword, String smsCode) {
    BaseRequestBean params = new BaseRequestBean();
    params.addParams("newPassword", newPassword);
    params.addParams("confirmNewPassword", confirmNewPassword);
    params.addParams("smsCode", smsCode);
    HttpClient.forgetPwd(params, new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        ToastUtil.toastShortMessage(msg);
        passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        ToastUtil.toastShortMessage("设置成功");
        passwordResult.setValue(new ResultData<>(ResultStatus.Success));
      }

      @Override
      public void onComplete() {

      }
    }, 1);
  }

  public void sendChangePasswordSmsCode(String mobile, String areaCode, HttpInterface httpInterface) {
    BaseRequestBean params = new BaseRequestBean();
    params.addParams("number", mobile);
    params.addParams("type", "1");//1:支付密码
    // The caller supplies the callback, so the result goes straight to it and bypasses this
    // ViewModel's LiveData.
    HttpClient.sendCode(params, httpInterface, 10000);
  }
  public void queryTransactions(Context context) {
    // Throttle: if the last call was saved at time t, a call at t + 9,999 ms is refused with a
    // toast, and one at t + 10,000 ms goes ahead.
    long elapsed = System.currentTimeMillis() - ApiPreferences.getQueryTransactionsTime();
    if (elapsed < 10 * 1000) {
      ToastUtil.toastShortMessage("操作太快了，歇一会吧！");
      return;
    }
    // The timestamp is saved before the request is sent, so a failed request also starts the
    // 10-second window.
    ApiPreferences.saveQueryTransactionsTime(System.currentTimeMillis());
    DialogMaker.showProgressDialog(context, "");
    // The progress dialog is dismissed in every callback, so it closes whichever of them runs.
    HttpClient.confirmRecharge(new HttpInterface() {
      @Override
      public void onFailure(int msgCode, String msg) {
        ToastUtil.toastShortMessage(msg);
        DialogMaker.dismissProgressDialog();
      }

      @Override
      public void onSuccess(int msgCode, BaseResponseData data) {
        // On success the toast shows the server's own message from the response rather than fixed
        // text.
        ToastUtil.toastShortMessage(data.getMsg());
        DialogMaker.dismissProgressDialog();
      }

      @Override
      public void onComplete() {
        DialogMaker.dismissProgressDialog();
      }
    }, 1);
  }
}
