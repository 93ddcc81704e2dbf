/*
 * Holds the request targets as string constants: three full addresses gathered into a list, and
 * many relative paths. The paths come in several styles: with or without a leading slash, and with
 * or without the /wuquan prefix. A new entry should copy the form of the group it joins. The list
 * is the only non-primitive value, and nothing here is computed at run time.
 */
package com.chen.apilibrary.contact;

import java.util.Arrays;
import java.util.List;

public class URLConstant {
    /**
     * Unlike the paths below, these three carry a scheme and host. The second uses plain http and
     * ends in a query string, so anything appended to it would fall inside that query.
     */
    public static final String GET_FAST_URL1 = "https://mock1.example/api";
    public static final String GET_FAST_URL2 = "http://mock2.example/app/mock/data?scope=response";
    public static final String GET_FAST_URL3 = "https://imapi.example/api.json";
    /**
     * Arrays.asList gives a fixed-size list in the order URL1, URL2, URL3. Calling add or remove
     * throws UnsupportedOperationException. set can still replace an entry, because final only
     * fixes the reference.
     */
    public static final List<String> FAST_URL_LIST = Arrays.asList(
            GET_FAST_URL1,
            GET_FAST_URL2,
            GET_FAST_URL3
    );

    /**
     * This path starts with a slash, unlike the user/ and su/ paths that follow it, which have
     * none.
     */
    public static final String URL_VERIFY_CODE = "/user/api/common/captcha/forget_paypwd";

    //验证码登录接口
    public static final String LOGIN_BY_CODE = "user/codeLogin";
    //密码登录接口
    public static final String LOGIN = "user/appLogin";
    //验证手机验证码是否正确
    public static final String CHECK_PHONE_CODE = "user/app/user/checkPhoneCode";
    /**
     * This is the only /wuquan path in this first block; the rest follow further down.
     */
    public static final String GET_LAST_VERSION = "/wuquan/versionApi/getAndroidVersion";
    public static final String GET_MOBILE_CODE = "su/getMobileCode";
    public static final String GET_EMAIL_CODE = "su/getEmailCode";
    //获取用户信息
    public static final String GET_USER_INFO = "su/app/user/userInfo";
    //获取支付信息
    public static final String GET_CASH_INFO = "su/app/user/getCashInfo";
    //解除禁加好友
    public static final String URL_UNFREEZE_ADD_FRIEND = "su/app/user/updateAdminForbidType";
    //邮箱登录
    public static final String emailLogin = "user/emailLogin";
    //邮箱注册
    public static final String registerUserByEmail = "auth/registerUserByEmail";
    //邮箱免密登录
    public static final String emailCodeLogin = "user/emailCodeLogin";
    //通过token重置密码
    public static final String resetPwdByToken = "user/resetPwdByToken";
    //重置邮箱密码
    public static final String resetEmailPassword = "su/app/user/resetEmailPassword";



    //发送单条消息
    public static final String sendOneMessage = "/wuquan/messageApi/sendOneMessage";

    //用户登录
    public static final String secureLogin = "/wuquan/userApi/userLogin";
    //一键登录
    public static final String userLoginByOneKey = "/wuquan/userApi/userLoginByOneKey";

    //获取当前登录用户信息
    public static final String CURRENT_LOGIN_USER_INFO = "/wuquan/userApi/getUserInfo";

    /**
     * The teamApi, friendsApi and userApi paths from here on share the /wuquan prefix, so renaming
     * that prefix means editing every line.
     */
    public static final String GROUP_INVITE_NEW_USER = "/wuquan/teamApi/inviteTeamMember";
    //创建群组
    public static final String CREATE_GROUP = "/wuquan/teamApi/createTeam";
    //查询群
    public static final String QUERY_GROUP = "/wuquan/teamApi/queryTeam";
    //搜索用户
    public static final String QUERY_USERS = "/wuquan/friendsApi/queryFriends";
    //用户注册
    public static final String REGISTER_USER = "/wuquan/userApi/userRegister";
    //添加好友
    public static final String ADD_FRIENDS = "/wuquan/friendsApi/addFriends";
    public static final String QUERY_USER_ID = "/wuquan/friendsApi/queryFriendsAppid";
    public static final String UPLOAD_AVATAR = "/wuquan/userApi/uploadAvatar";



    /**
     * The names switch between camel case and upper case from here on, but every value is still a
     * plain /wuquan path.
     */
    public static final String GetGroupLevelConfig = "/wuquan/teamApi/getGroupLevelConfig";
    public static final String OpenGroup = "/wuquan/teamApi/openGroup";
    public static final String RenewGroup = "/wuquan/teamApi/renewGroup";
    /**
     * Contains a literal {id} segment, which must be replaced with a real id before the path
     * points at one team.
     */
    public static final String GroupLevelDetail = "/wuquan//teamApi/teamDetail/{id}";
    public static final String ChangeGroupCustomSetting = "/wuquan/teamApi/customerSetting";
    public static final String GroupAddPopularAccount = "/wuquan/teamApi/addPopularAccount";
    public static final String GroupRemovePopularAccount = "/wuquan/teamApi/removePopularAccount";
    public static final String CHANGE_USER_ID = "/wuquan/userApi/updateAppId";
    public static final String uploadPayCode = "/wuquan/userApi/uploadPayCode";
    public static final String bindPhoneNumber = "/wuquan/userApi/bindPhonenumber";
    public static final String CHANGE_PHONE_NUMBER = "/wuquan/userApi/updatePhonenumber";
    public static final String bindEmail = "/wuquan/userApi/bindEmail";
    public static final String RESET_PASSWORD = "/wuquan/userApi/forgotPassword";
    public static final String GET_CODE = "/wuquan/userApi/getCode";
    /**
     * None of the relative paths in this class carries a query string or a host.
     */
    public static final String CHANGE_USER_SETTING = "/wuquan/userApi/privateSetting";

}
