// Stand-in for TIMCommon's FileUtil.
package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.util.Locale;

public class FileUtil {
    /** The display name the provider gives, else the URI's last path segment; null for a null URI. */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) return null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            } catch (RuntimeException ignored) {
                // no such column or provider: fall back to the path
            }
        }
        return uri.getLastPathSegment();
    }

    /** The lower-case extension after the last dot of the name ("" if none), without query or fragment. */
    public static String getFileExtensionFromUrl(String url) {
        if (url == null) return "";
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
