// Stand-in for the HTTP-DNS SDK's log switch (a) and log call.
package com.alibaba.pdns.w;

import android.util.Log;

public class a {
    public static boolean a = false;

    public static void a(String msg) {
        if (a) {
            Log.d("pdns", msg);
        }
    }
}
