/*
 * Application that publishes itself as a static singleton, initialises the preferences and the TUI
 * context, and listens on EventBus for "401" to send the user back to login in a fresh task.
 */
package com.calviro.im;

import android.app.Application;
import android.content.Intent;

import com.calviro.im.login.LoginActivity;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.tencent.qcloud.tuicore.TUIConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemoApplication extends Application {

    private static DemoApplication instance;

    /**
     * Set by LoginActivity after an IM login succeeds and cleared by MainActivity once it has run
     * its device-lock check.
     */
    public boolean isNewLogin;

    public static DemoApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonPreferences.init(this);
        TUIConfig.setAppContext(this);
        // Registration is what routes posted strings to onEvent; it is never undone here, as the
        // Application lives as long as the process.
        EventBus.getDefault().register(this);
    }

    /**
     * HttpClient posts "401" when the server no longer knows the token: log in again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("401".equals(event)) {
            ApiPreferences.saveHttpToken("");
            // NEW_TASK is required when starting from the Application context; CLEAR_TASK drops
            // every open page so back cannot return to them.
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
