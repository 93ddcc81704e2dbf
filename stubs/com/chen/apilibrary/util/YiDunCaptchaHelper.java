// Stand-in for the YiDun captcha service: no captcha SDK or server here, so every check passes at
// once with a fresh token.
package com.chen.apilibrary.util;

import android.content.Context;

import java.util.UUID;

public class YiDunCaptchaHelper {

    public interface CaptchaValidateListener {
        void onValidate(String result, String validate, String msg);

        void onError(int code, String msg);
    }

    public static void captchaValidate(Context context, CaptchaValidateListener listener) {
        listener.onValidate("true", UUID.randomUUID().toString(), "");
    }
}
