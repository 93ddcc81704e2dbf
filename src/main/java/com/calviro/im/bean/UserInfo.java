/*
 * Process-wide holder for the current login's IM user id and signature; LoginActivity fills id and
 * signature before TUILogin.login and sets auto-login after it succeeds.
 */
package com.calviro.im.bean;

/**
 * The IM identity of the account that is logged in now.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();
    private String userId;
    private String userSig;
    private boolean autoLogin;
    private boolean debugLogin;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setDebugLogin(boolean debugLogin) {
        this.debugLogin = debugLogin;
    }

    /**
     * Resets every field to its default: null for the strings, false for the flags.
     */
    public void cleanUserInfo() {
        userId = null;
        userSig = null;
        autoLogin = false;
        debugLogin = false;
    }
}
