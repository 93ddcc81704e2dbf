// Stand-in for TUICore's ErrorMessageConverter: the IM stand-in's messages are already readable.
package com.tencent.qcloud.tuicore.util;

import android.text.TextUtils;

public class ErrorMessageConverter {
    public static String convertIMError(int code, String msg) {
        // The library maps known codes to its own texts; here msg passes through unchanged.
        return TextUtils.isEmpty(msg) ? "error " + code : msg;
    }
}
