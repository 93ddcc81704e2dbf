/*
 * Resolves a color resource id to a color int for the given context through ContextCompat.
 */
package com.pelrira.wallet.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class UiUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
