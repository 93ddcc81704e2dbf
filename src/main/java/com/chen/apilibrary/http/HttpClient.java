/*
 * Turns each server operation into a static call. A wrapper takes the shared RetrofitInterface
 * from HttpServiceManager and builds an Observable<BaseResponseData> from the caller's
 * BaseRequestBean body, a plain id or nothing. It then passes that Observable to request, together
 * with the caller's HttpInterface and an int requestCode. request runs the call on an io thread
 * and delivers on the Android main thread. It closes the progress dialog and maps the server code
 * onto onSuccess or onFailure, then onComplete. The requestCode is echoed back so one callback
 * object can tell several requests apart. Only the two uploads build their body here, as a
 * multipart map.
 */
package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.util.DesECBUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and the class holds no state of its own; the only per-request state is
 * the HttpInterface and requestCode captured by the observer inside request.
 */
public class HttpClient {
    /**
     * Media type for JSON bodies sent as UTF-8, parsed once when the class loads.
     */
    public static final MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Wraps a plain string as a text/plain part for the upload maps. The type names no charset, so
     * OkHttp's create(MediaType, String) encodes the text as UTF-8.
     */
    private static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


    //上传头像
    public static void uploadAvatar(File file, final HttpInterface httpInterface, final int requestCode) {
        Map<String, RequestBody> map = new HashMap<>();
        // The file is read from disk only when OkHttp writes the body, not here. It is always
        // labelled image/jpg, whatever the file's real format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The embedded quotes are there for when the key is placed inside name="..." of a
        // multipart Content-Disposition header; the header then reads name="file";
        // filename="<millis>.jpg". With a clock reading of 1234 ms, the server sees field file
        // with filename 1234.jpg. Uploads made in different milliseconds therefore get different
        // names.
        String key = "file\"; filename=\"" + System.currentTimeMillis() + ".jpg";
        map.put(key, fileBody);
        // The token travels as an ordinary form part after passing through
        // DesECBUtil.EncryptParam. Separately, the interceptor in HttpServiceManager puts the
        // stored token as-is into the Authorization header.
        String token = DesECBUtil.EncryptParam(ApiPreferences.getHttpToken());
        map.put("token", toRequestBody(token));
        // Building the Observable sends nothing; Retrofit's RxJava2 adapter makes the HTTP call
        // only when request subscribes to it.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().uploadAvatar(map);
        request(observable, httpInterface, requestCode);
    }

    //上传收款码
    public static void uploadPayCode(File file, final HttpInterface httpInterface, final int requestCode) {
        // Same multipart shape as uploadAvatar: an image/jpg file part under a timestamped
        // filename, plus an encrypted token part. Only the endpoint differs, so a change to the
        // upload format has to be made in both methods.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        String key = "file\"; filename=\"" + System.currentTimeMillis() + ".jpg";
        map.put(key, fileBody);

        String token = DesECBUtil.EncryptParam(ApiPreferences.getHttpToken());
        map.put("token", toRequestBody(token));
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().uploadPayCode(map);
        request(observable, httpInterface, requestCode);
    }

    //用户密码登录
    public static void login(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        // getBody() is called before anything is sent, so a null requestBean throws
        // NullPointerException on the calling thread. In that case request never runs, and no
        // progress dialog is dismissed. The body goes to the endpoint unchanged, and every
        // bean-based wrapper below follows this same two-step shape.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().login(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //安全登录
    public static void secureLogin(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        // Differs from login only in the RetrofitInterface method called; the body built by the
        // caller decides what the server receives.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().secureLogin(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //一键登录
    public static void userLoginByOneKey(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().userLoginByOneKey(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //邮箱登录
    public static void emailLogin(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().emailLogin(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //验证码登录
    public static void loginByCode(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().loginByCode(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //邮箱验证码登录
    public static void emailCodeLogin(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().emailCodeLogin(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //账号注册
    public static void register(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().register(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //邮箱注册
    public static void registerUserByEmail(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().registerUserByEmail(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

   //获取最新版本
    public static void getLastVersion(final HttpInterface httpInterface, final int requestCode) {
        // Takes no bean: the endpoint is called with no arguments. The request therefore carries
        // only what the HttpServiceManager interceptor adds, which is the Authorization header
        // when a token is stored.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getLastVersion();
        request(observable, httpInterface, requestCode);
    }

    //发送短信
    public static void sendCode(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        // The outcome reaches httpInterface on the main thread through request. Any server code
        // other than 200, a missing code or one of the two per-request exceptions arrives as
        // onFailure with the server's msg.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().sendCode(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //获取邮箱验证码
    public static void getEmailCode(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getEmailCode(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }


    //获取用户信息
    public static void getUserInfo(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getUserInfo(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //查询用户
    public static void queryUsers(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().queryUsers(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //查询群
    public static void queryGroup(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().queryGroup(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //忘记密码重置密码
    public static void resetPassword(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().resetPassword(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //邮箱忘记密码重置密码
    public static void resetEmailPassword(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().resetEmailPassword(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //通过Token重置密码
    public static void resetPwdByToken(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().resetPwdByToken(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //创建群
    public static void createGroup(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().createGroup(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //修改手机号码
    public static void changePhoneNumber(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().changePhoneNumber(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //绑定手机号码至账号
    public static void bindPhoneNumber(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().bindPhoneNumber(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //绑定邮箱至账号
    public static void bindEmail(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().bindEmail(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //校验短信验证码
    public static void checkPhoneCode(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().checkPhoneCode(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //修改账号
    public static void changeUserId(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().changeUserId(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //搜索账号
    public static void queryUserId(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().queryUserId(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //邀请新用户
    public static void inviteNewUser(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().inviteNewUser(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //修改用户设置
    public static void changeUserSetting(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().changeUserSetting(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //添加好友
    public static void addFriends(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().addFriends(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //修改群自定义设置
    public static void changeGroupCustomSetting(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().changeGroupCustomSetting(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //群等级等配置
    public static void getGroupLevelConfig(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getGroupLevelConfig(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //群等级购买开通
    public static void openGroup(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().openGroup(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //群等级续费
    public static void renewGroup(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        // The public name is renewGroup, but it calls the RetrofitInterface method RenewGroup;
        // callers use the lower-case name.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().RenewGroup(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //群添加账号
    public static void GroupAddPopularAccount(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().GroupAddPopularAccount(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //群删除账号
    public static void GroupRemovePopularAccount(BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().GroupRemovePopularAccount(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //群等级状态查询
    public static void groupLevelDetail(String ownerId, final HttpInterface httpInterface, final int requestCode) {
        // Takes the owner id as a plain String instead of a BaseRequestBean and passes it to
        // groupLevelDetail unchanged; how it is placed in the request is decided by that interface
        // method.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().groupLevelDetail(ownerId);
        request(observable, httpInterface, requestCode);
    }

    //获取当前用户余额信息
    public static void balanceInfo(final HttpInterface httpInterface, final int requestCode) {
        // Like getLastVersion, takes no argument, so the server can only tell whose balance is
        // meant from the headers the interceptor adds.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().balanceInfo();
        request(observable, httpInterface, requestCode);
    }

    //获取当前用户TradeAccount
    public static void getTradeAccountInfo(final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getTradeAccountInfo();
        request(observable, httpInterface, requestCode);
    }
    //设置或修改当前用户TradeAccount
    public static void updateTradeAccountInfo(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        // Sets or changes the trade account from the bean's body; getTradeAccountInfo above reads
        // it with no argument.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().updateTradeAccountInfo(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //获取我的支付方式
    public static void myPaymentWay(final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().myPaymentWay();
        request(observable, httpInterface, requestCode);
    }
    //获取CNY订单列表
    public static void getCnyOrderList(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getCnyOrderList(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }


    //兑换余额
    public static void exchangeBalance(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().exchangeBalance(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //获取充值信息
    public static void getRechargeInfo(final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getRechargeInfo();
        request(observable, httpInterface, requestCode);
    }

    //购买cny
    public static void buyCny(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().buyCny(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //实名认证
    public static void realName(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().realName(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //增加支付方式
    public static void addPaymentWay(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().addPaymentWay(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //删除支付方式
    public static void deletePaymentWay(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().deletePaymentWay(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }


    //获取当前用户账户信息
    public static void getCurrUserInfo(final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getCurrUserInfo();
        request(observable, httpInterface, requestCode);
    }

    //检查密码
    public static void checkPwd(final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().checkPwd();
        request(observable, httpInterface, requestCode);
    }

    //初始化密码
    public static void initPwd(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().initPwd(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //重置密码
    public static void resetPwd(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().resetPwd(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //忘记密码
    public static void forgetPwd(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().forgetPwd(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //验证码重置支付密码
    public static void smsResetPayPwd(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().smsResetPayPwd(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //验证码找回支付密码
    public static void smsForgetPayPwd(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().smsForgetPayPwd(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //拆红包
    public static void openRed(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().openRed(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //抢红包
    public static void grabRed(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().grabRed(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //红包预发送
    public static void prepareSend(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        // Nothing here links prepareSend to confirmSendRed. Anything the second call needs from
        // the first call's response must be put into the second bean by the caller.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().prepareSend(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }
    //发送红包
    public static void confirmSendRed(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().confirmSendRed(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //转账
    public static void transferCn(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().transferCn(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //红包详情
    public static void redDetail(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().redDetail(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }


    //账单
    public static void baseBillList(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().baseBillList(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }


    //获取当前用户交易单
    public static void myTradeOrder(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().myTradeOrder(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //取消交易单
    public static void cancelTradeOrder(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().cancelTradeOrder(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //取消CN订单
    public static void cancelCnOrder(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().cancelCnOrder(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //出售单详情
    public static void cnSaleOrderDetail(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().cnSaleOrderDetail(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //买家确认付款
    public static void confirmPayTradeOrder(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        // confirmPayTradeOrder and confirmLoanTradeOrder are independent calls; no ordering
        // between them is enforced on this side.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().confirmPayTradeOrder(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //卖家确认放款
    public static void confirmLoanTradeOrder(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().confirmLoanTradeOrder(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //确认充值
    public static void confirmRecharge(final HttpInterface httpInterface, final int requestCode) {
        // Sends no argument, so the call carries only the interceptor's headers.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().confirmRecharge();
        request(observable, httpInterface, requestCode);
    }

    //提币
    public static void withdrawUsdt(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().withdrawUsdt(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //创建出售单
    public static void addCnySaleOrder(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().addCnySaleOrder(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //交易单详情
    public static void tradeOrderDetail(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().tradeOrderDetail(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    //解冻好友
    public static void unfreezeAddFriend(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().unfreezeAddFriend(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }
    //获取当前用户钱包余额资产
    public static void getCashInfo(final HttpInterface httpInterface, final int requestCode) {
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().getCashInfo();
        request(observable, httpInterface, requestCode);
    }

    //查询交易记录
    public static void queryTransactions(final HttpInterface httpInterface, final int requestCode) {
        // No paging or filter arguments are passed; the endpoint is called bare.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().queryTransactions();
        request(observable, httpInterface, requestCode);
    }

    //单独向个人发送消息
    public static void sendOneMessage(BaseRequestBean requestBean ,final HttpInterface httpInterface, final int requestCode) {
        // Same bean-to-endpoint shape as the other wrappers; the target and content of the message
        // come only from the bean's body.
        Observable<BaseResponseData> observable = HttpServiceManager.getRetrofit().sendOneMessage(requestBean.getBody());
        request(observable, httpInterface, requestCode);
    }

    /**
     * Subscribes to the given call and routes its outcome into httpInterface, tagged with
     * requestCode. Retrofit's adapter performs one HTTP call per subscription, so calling request
     * twice with the same observable sends the request twice. subscribe(Observer) returns nothing,
     * so no handle is kept. The call always runs to its end, and the callbacks are invoked
     * whenever it finishes.
     */
    public static void request(Observable<BaseResponseData> observable, final HttpInterface httpInterface, final int requestCode) {
        // subscribeOn puts the network work on RxJava's io pool. observeOn moves every callback
        // below to the main thread, so httpInterface may touch views, and DialogMaker runs on the
        // UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResponseData>() {
                    //收到响应
                    @Override
                    public void onNext(BaseResponseData response) {
                        // The dialog is closed before the result is dispatched, on every path, so
                        // each outcome clears it once the server has answered.
                        DialogMaker.dismissProgressDialog();
                        // A 401 code is checked first. The plain string "401" is posted on the
                        // default EventBus for any String subscriber to react to, and the caller
                        // still gets onFailure with the server's msg. Example: code "401" gives
                        // one post plus onFailure, never onSuccess.
                        if (response.getCode() != null && response.getCode().equals("401")) {
                            EventBus.getDefault().post("401");
                            httpInterface.onFailure(requestCode, response.getMsg());
                        } else if (response.getCode() == null || response.getCode().equals("200")) {
                            // A missing code counts as success just like "200". Past this branch
                            // getCode() is known to be non-null, so the equals calls below cannot
                            // throw.
                            httpInterface.onSuccess(requestCode, response);
                        } else if (response.getCode().equals("-9998") && requestCode == 12138) { //该请求下此返回码按成功处理
                            // Per-request exception: code "-9998" counts as success only when
                            // requestCode is 12138. The same code with any other requestCode falls
                            // through to onFailure.
                            httpInterface.onSuccess(requestCode, response);
                        } else if (response.getCode().equals("-999") && requestCode == 10003) {     //该请求下此返回码按成功处理
                            // Likewise, "-999" is a success only for requestCode 10003. Example:
                            // requestCode 12138 with code "-999" matches neither exception and
                            // ends in onFailure.
                            httpInterface.onSuccess(requestCode, response);
                        } else {
                            // Any other code, for instance "500", becomes onFailure carrying only
                            // the server's msg text, so the caller cannot see the code itself.
                            httpInterface.onFailure(requestCode, response.getMsg());
                        }
                    }

                    //失败
                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP status and parse failures arrive here instead of onNext.
                        // RxJava sends no onComplete after onError, so on this path httpInterface
                        // gets onFailure but never onComplete. The message is
                        // Throwable.getMessage(), which can be null.
                        DialogMaker.dismissProgressDialog();
                        httpInterface.onFailure(requestCode, e.getMessage());
                    }

                    //请求结束
                    @Override
                    public void onComplete() {
                        // Runs after a successful onNext, so callers see onSuccess or onFailure
                        // followed by onComplete. Cleanup placed only in onComplete is skipped
                        // when the call errored.
                        DialogMaker.dismissProgressDialog();
                        httpInterface.onComplete();
                    }
                });
    }

}
