/*
 * Declares the HTTP endpoints as a Retrofit interface: each method maps to one request whose verb,
 * path, encoding and fixed headers come from its annotations, and each returns an Observable of
 * BaseResponseData. Arguments arrive as maps, so field names and types are not checked here and
 * must match what the server expects. Three body styles appear: form fields, a single body object
 * sent with a JSON content type, and multipart parts. Many methods also add a fixed header named
 * domain, valued wallet or balance.
 */
package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseResponseData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths that start with a slash resolve against the base URL's host alone and drop any path it
 * has; paths without one are appended after the base URL's path, which Retrofit requires to end in
 * a slash.
 */
public interface RetrofitInterface {

    //App登录接口
    @FormUrlEncoded
    @POST("user/appLogin")
    Observable<BaseResponseData> login(@FieldMap Map<String, Object> body);

    //验证码登录
    @FormUrlEncoded
    @POST("user/codeLogin")
    Observable<BaseResponseData> loginByCode(@FieldMap Map<String, Object> body);

    //app-user-checkPhoneCode 校验验证码
    @FormUrlEncoded
    @POST("user/app/user/checkPhoneCode")
    Observable<BaseResponseData> checkPhoneCode(@FieldMap Map<String, Object> body);

    /**
     * No arguments; the leading slash means this always hits /wuquan/versionApi/getAndroidVersion
     * on the base host, whatever path the base URL carries.
     */
    @GET("/wuquan/versionApi/getAndroidVersion")
    Observable<BaseResponseData> getLastVersion();


    /**
     * Relative path: with a base URL path of /a/ this goes to /a/su/app/user/userInfo. Each map
     * entry becomes one query parameter from its value's string form, and Retrofit rejects a null
     * key or value with IllegalArgumentException before sending.
     */
    @GET("su/app/user/userInfo")
    Observable<BaseResponseData> getUserInfo(@QueryMap Map<String, Object> body);

    /**
     * Each map entry becomes one form-data part named by its key and typed by that RequestBody's
     * own content type; no Content-Type is fixed here because Retrofit sets the multipart type
     * with its boundary.
     */
    @Multipart
    @POST("/wuquan/userApi/uploadAvatar")
    Observable<BaseResponseData> uploadAvatar(@PartMap Map<String, RequestBody> data);

    @POST("/wuquan/userApi/forgotPassword")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> resetPassword(@Body Map<String, Object> body);

    /**
     * Also sends a header named domain with the value wallet; nothing in this interface reads it,
     * so its effect depends on whatever handles the request after it is built.
     */
    @POST("wuquan/paySetApi/initPwd")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> initPwd(@Body Map<String, Object> body);

    @POST("wuquan/paySetApi/forgetPwd")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> forgetPwd(@Body Map<String, Object> body);

    /**
     * Relative wuquan/ path, unlike the slash-led forgotPassword, so it lands under the base URL's
     * path.
     */
    @POST("wuquan/paySetApi/resetPwd")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> resetPwd(@Body Map<String, Object> body);

    /**
     * Unlike the paySetApi calls around it, this sends no domain header, only the content type.
     */
    @POST("wuquan/paySetApi/reset_paypwd")
    @Headers("Content-Type: application/json")
    Observable<BaseResponseData> smsResetPayPwd(@Body Map<String, Object> body);

    /**
     * Starts with api/ rather than wuquan/ and has no leading slash, so it still sits under the
     * base URL's path.
     */
    @POST("api/common/sms/forget_paypwd")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> smsForgetPayPwd(@Body Map<String, Object> body);

    /**
     * A GET has no body, so the listed Content-Type goes out only as a plain request header; with
     * no parameters every call sends the same request.
     */
    @GET("api/paySet/checkPwd")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> checkPwd();

    @POST("/wuquan/userApi/updateAppId")
    @Headers("Content-Type: application/json")
    Observable<BaseResponseData> changeUserId(@Body Map<String, Object> body);

    @POST("su/app/user/resetEmailPassword")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> resetEmailPassword(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/bindEmail")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> bindEmail(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/bindPhonenumber")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> bindPhoneNumber(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/updatePhonenumber")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> changePhoneNumber(@Body Map<String, Object> body);

    /**
     * The path, not the method name, decides which server action runs: here updateAdminForbidType.
     */
    @POST("su/app/user/updateAdminForbidType")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> unfreezeAddFriend(@Body Map<String, Object> body);

    @POST("su/getEmailCode")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> getEmailCode(@Body Map<String, Object> body);

    @POST("user/resetPwdByToken")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> resetPwdByToken(@Body Map<String, Object> body);

    @POST("user/emailLogin")
    @FormUrlEncoded
    Observable<BaseResponseData> emailLogin(@FieldMap Map<String, Object> body);

    @POST("user/emailCodeLogin")
    @FormUrlEncoded
    Observable<BaseResponseData> emailCodeLogin(@FieldMap Map<String, Object> body);

    @POST("auth/registerUserByEmail")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> registerUserByEmail(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/getCode")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> sendCode(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/userRegister")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> register(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/userLogin")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> secureLogin(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/userLoginByOneKey")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> userLoginByOneKey(@Body Map<String, Object> body);

    @GET("/wuquan/userApi/getUserInfo")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> getCurrUserInfo();



    @POST("/wuquan/teamApi/renewGroup")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> RenewGroup(@Body Map<String, Object> body);

    @POST("/wuquan/userApi/privateSetting")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> changeUserSetting(@Body Map<String, Object> body);

    @POST("su/app/user/getCashInfo")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> getCashInfo();


    /**
     * The domain value here is balance, not wallet; each method's value is fixed in its annotation
     * and callers cannot change it per call.
     */
    @GET("/wuquan/walletApi/walletInfo")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> balanceInfo();

    /**
     * Takes no arguments, so every call sends an identical request under the relative api/ path.
     */
    @GET("api/acct/queryTransactions")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> queryTransactions();

    @POST("wuquan/orderApi/addOrder")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> addCnySaleOrder(@Body Map<String, Object> body);

    /**
     * buyCny has a leading slash and addCnySaleOrder above does not, so with a base URL path of
     * /a/ they go to /wuquan/orderApi/buyCny and /a/wuquan/orderApi/addOrder.
     */
    @POST("/wuquan/orderApi/buyCny")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> buyCny(@Body Map<String, Object> body);

    /**
     * Same orderApi family as buyCny, but tagged domain wallet instead of balance.
     */
    @POST("/wuquan/orderApi/cancelOrder")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> cancelCnOrder(@Body Map<String, Object> body);

    @GET("/wuquan/walletApi/confirmRecharge")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> confirmRecharge();

    @POST("/wuquan/walletApi/exchangeBalance")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> exchangeBalance(@Body Map<String, Object> body);

    @POST("wuquan/walletApi/transferCn")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> transferCn(@Body Map<String, Object> body);

    @POST("wuquan/walletApi/applyWithdrawUsdt")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> withdrawUsdt(@Body Map<String, Object> body);

    @POST("api/packet/openRed")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> openRed(@Body Map<String, Object> body);

    @GET("/wuquan/orderApi/myTradeOrder")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> myTradeOrder(@QueryMap Map<String, Object> body);

    /**
     * Tagged domain balance, while the other trade order calls around it use wallet.
     */
    @POST("wuquan/orderApi/tradeOrderDetail")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> tradeOrderDetail(@Body Map<String, Object> body);

    @POST("/wuquan/orderApi/cancelTradeOrder")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> cancelTradeOrder(@Body Map<String, Object> body);

    @POST("/wuquan/orderApi/confirmLoan")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> confirmLoanTradeOrder(@Body Map<String, Object> body);

    @POST("/wuquan/orderApi/confirmPay")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> confirmPayTradeOrder(@Body Map<String, Object> body);

    /**
     * From here through getGroupLevelConfig the calls send no domain header.
     */
    @POST("/wuquan/friendsApi/addFriends")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> addFriends(@Body Map<String, Object> body);

    @POST("/wuquan/messageApi/sendOneMessage")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> sendOneMessage(@Body Map<String, Object> body);

    /**
     * A query sent as a POST with a JSON body, not a GET with query parameters.
     */
    @POST("/wuquan/teamApi/queryTeam")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> queryGroup(@Body Map<String, Object> body);

    @POST("/wuquan/teamApi/openGroup")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> openGroup(@Body Map<String, Object> body);

    @POST("/wuquan/teamApi/inviteTeamMember")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> inviteNewUser(@Body Map<String, Object> body);

    @POST("/wuquan/teamApi/createTeam")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> createGroup(@Body Map<String, Object> body);

    @POST("/wuquan/teamApi/addPopularAccount")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> GroupAddPopularAccount(@Body Map<String, Object> body);

    @POST("/wuquan/teamApi/removePopularAccount")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> GroupRemovePopularAccount(@Body Map<String, Object> body);

    @POST("/wuquan/teamApi/customerSetting")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> changeGroupCustomSetting(@Body Map<String, Object> body);

    /**
     * Unlike queryGroup, options go in the URL query string; for example a map holding k=1 yields
     * ?k=1.
     */
    @GET("/wuquan/teamApi/getGroupLevelConfig")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> getGroupLevelConfig(@QueryMap Map<String, Object> body);

    @GET("/wuquan/walletApi/getRechargeInfo")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> getRechargeInfo();

    @GET("/wuquan/paymentApi/myPaymentWay")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> myPaymentWay();

    /**
     * Deletion also goes through POST with a JSON body; this interface declares no DELETE verb.
     */
    @POST("/wuquan/paymentApi/deletePaymentWay")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> deletePaymentWay(@Body Map<String, Object> body);

    @POST("/wuquan/paymentApi/addPaymentWay")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> addPaymentWay(@Body Map<String, Object> body);

    /**
     * Each key becomes the name in its part's Content-Disposition header, and Retrofit gives every
     * part a Content-Transfer-Encoding of binary by default; no domain header is sent.
     */
    @Multipart
    @POST("/wuquan/userApi/uploadPayCode")
    Observable<BaseResponseData> uploadPayCode(@PartMap Map<String, RequestBody> body);

    @POST("/wuquan/userApi/realName")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> realName(@Body Map<String, Object> body);

    @GET("/wuquan/userApi/getTradeAccountInfo")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> getTradeAccountInfo();

    /**
     * No leading slash, unlike getTradeAccountInfo, so this one keeps the base URL's path prefix.
     */
    @POST("wuquan/userApi/updateTradeAccountInfo")
    @Headers({"Content-Type: application/json", "domain:balance"})
    Observable<BaseResponseData> updateTradeAccountInfo(@Body Map<String, Object> body);

    @GET("wuquan/walletApi/myBill")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> baseBillList(@QueryMap Map<String, Object> body);


    /**
     * {id} is replaced by the id argument, URL-encoded as one path segment, so a slash inside it
     * becomes %2F; a null id makes Retrofit throw IllegalArgumentException. The text around it is
     * sent exactly as written.
     */
    @GET("/wuquan//teamApi/teamDetail/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> groupLevelDetail(@Path("id") String id);


    @POST("/wuquan/friendsApi/queryFriendsAppid")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> queryUserId(@Body Map<String, Object> body);

    @POST("/wuquan/friendsApi/queryFriends")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseData> queryUsers(@Body Map<String, Object> body);

    /**
     * Lists orders by GET with a query map, while cnSaleOrderDetail below fetches one order by
     * POST.
     */
    @GET("/wuquan/orderApi/orderList")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> getCnyOrderList(@QueryMap Map<String, Object> body);

    @POST("/wuquan/orderApi/orderDetail")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> cnSaleOrderDetail(@Body Map<String, Object> body);

    /**
     * Each red-packet call here is a separate request under the relative wuquan/redApi/ path; a
     * value one returns reaches another only through the maps the caller builds.
     */
    @POST("wuquan/redApi/confirmSendRed")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> confirmSendRed(@Body Map<String, Object> body);

    @POST("wuquan/redApi/prepareSend")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> prepareSend(@Body Map<String, Object> body);

    @POST("wuquan/redApi/grabRed")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> grabRed(@Body Map<String, Object> body);

    /**
     * Reading one packet's detail is still a POST with a JSON body, tagged domain wallet like the
     * calls above.
     */
    @POST("wuquan/redApi/redDetail")
    @Headers({"Content-Type: application/json", "domain:wallet"})
    Observable<BaseResponseData> redDetail(@Body Map<String, Object> body);

}
