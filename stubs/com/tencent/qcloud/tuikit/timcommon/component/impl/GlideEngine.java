// Stand-in for TIMCommon's GlideEngine: hands loads on to Glide, a grey placeholder where there is no image.
package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

public class GlideEngine {
    /** The user's avatar with corners of radius px (0 for square). */
    @SuppressWarnings("unchecked")
    public static void loadUserIcon(ImageView view, String url, int radius) {
        if (TextUtils.isEmpty(url)) {
            placeholder(view);
            return;
        }
        RequestBuilder<Drawable> b = Glide.with(view.getContext()).load(url).placeholder(new ColorDrawable(Color.LTGRAY));
        (radius > 0 ? b.transform(new CenterCrop(), new RoundedCorners(radius)) : b.centerCrop()).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null);
    }

    public static void loadImage(ImageView view, String url, RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(url)) {
            placeholder(view);
            return;
        }
        RequestBuilder<Drawable> b = Glide.with(view.getContext()).load(url).placeholder(new ColorDrawable(Color.LTGRAY));
        (listener == null ? b : b.listener(listener)).into(view);
    }

    private static void placeholder(ImageView view) {
        Glide.with(view.getContext()).clear(view);
        view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
