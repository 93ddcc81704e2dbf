/*
 * Inserts a new image row into MediaStore, writes the bitmap into it as a full-quality PNG and
 * shows one toast on success or another on any failure.
 */
package com.pelrira.wallet.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.OutputStream;

/** Saves a bitmap as a PNG into the album through MediaStore. */
public class SaveBitMap {
    public void saveToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The display name is IMG_ followed by the current millisecond count.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from Android Q on; older versions put no folder into the row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri or bitmap leaves out null, which try-with-resources accepts and never closes,
        // so the code falls through to the failure toast.
        try (OutputStream out = uri == null || bitmap == null ? null : context.getContentResolver().openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                ToastUtil.toastShortMessage("已保存到相册");
                return;
            }
        } catch (Exception ignored) {
        }
        ToastUtil.toastShortMessage("保存失败");
    }
}
