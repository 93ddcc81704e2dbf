/*
 * Shows a small status dialog while a server URL is picked automatically in the background, then
 * reports success or failure. start() inflates and binds the views, launches a worker thread that
 * calls ServerUrlListUtil.getUrlListAndGetFastUrl, and shows the dialog at once, so it is visible
 * while the lookup runs. When the lookup reports back, setResult moves to the UI thread and paints
 * a check or cross icon, the message and a green or red background. One second later it closes the
 * dialog, and on failure it opens ManualInitServerUrlDialog so the user can choose a server.
 */
package com.calviro.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chen.apilibrary.bean.ServerUrlBean;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.phosphor.Phosphor;
import com.mikepenz.iconics.view.IconicsImageView;
import com.calviro.im.R;
import com.calviro.im.utils.ServerUrlListUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;

import java.util.concurrent.CountDownLatch;

public class AutoSetServerUrlDialog extends Dialog {
    private static final String TAG = "AutoSetServerUrlDialog";

    private Context context;
    private LinearLayout llRoot;
    private IconicsImageView iivIcon;
    private TextView tvMessage;

    CountDownLatch latch;

    private AutoSetServerUrListener autoSetServerUrListener;

    public AutoSetServerUrlDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AutoSetServerUrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AutoSetServerUrlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Must be used in place of a plain show(), because it binds llRoot, iivIcon and tvMessage, and
     * setResult dereferences all three.
     */
    public void start() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_auto_set_server_url_layout, null, false);

        llRoot = view.findViewById(R.id.llRoot);
        iivIcon = view.findViewById(R.id.iivIcon);
        tvMessage = view.findViewById(R.id.tvMessage);
        // The view is added with full width and wrapped height, and no setContentView call is
        // made.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The lookup runs on a new thread so that the caller, normally the UI thread, goes
        // straight on to show().
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerUrlListUtil.getUrlListAndGetFastUrl(new ServerUrlListUtil.ServerFastUrlListener() {
                    @Override
                    public void getFastUrlDone(ServerUrlBean serverFastUrl) {
                        // A null bean is the only failure signal, so any non-null result counts as
                        // success.
                        AutoSetServerUrlDialog.this.setResult(serverFastUrl != null);
                    }

                });
            }
        }).start();
        show();
    }

    /**
     * Every view change is wrapped in ThreadUtils.runOnUiThread, because this is reached from the
     * lookup callback and views may only be touched on the UI thread.
     */
    private void setResult(boolean isSuccess){
        ThreadUtils.runOnUiThread(() -> {
            IconicsDrawable iconicsDrawable = new IconicsDrawable(getContext(), isSuccess ? Phosphor.Icon.pho_check : Phosphor.Icon2.pho_x);
            iconicsDrawable.setColorList(ColorStateList.valueOf(isSuccess ? Color.GREEN : Color.RED));
            iivIcon.setIcon(iconicsDrawable);
            tvMessage.setText(isSuccess ? "已自动选择最佳路线" : "线路加载失败，请手动选择");
            tvMessage.setTextColor(!isSuccess ? Color.RED : Color.GREEN);

            Drawable drawable = llRoot.getBackground();
            // Any other kind of background is left untouched, and only the icon and text change.
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                // 这里非常重要，因为drawable在多个子窗口中可能共用，而后面setColor修改的话会多个地方都修改，因此先mutate，让这个drawable不再共享。然后setColor，这样就只会修改这一处的颜色。
                gradientDrawable.mutate();
                gradientDrawable.setColor(ContextCompat.getColor(context, isSuccess ? R.color.bg_green : R.color.bg_red));
                llRoot.setBackground(gradientDrawable);
            }

            // Dismisses the dialog 1000 ms after the result is shown, if it is still open. After a
            // failure the manual choice opens.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if(isShowing()){
                    dismiss();
                }
                if (!isSuccess) {
                    // Uses the context this dialog was built with, and it runs even when the user
                    // has already closed this dialog.
                    new ManualInitServerUrlDialog(context).show();
                }
            }, 1000);

        });
    }

    public interface AutoSetServerUrListener{
        void onDone();
    }
}
