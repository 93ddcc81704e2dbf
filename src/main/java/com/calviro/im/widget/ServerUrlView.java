/*
 * A clickable row that shows the selected network route and a coloured latency dot, and opens
 * ServerUrlListActivity when tapped. Building the view starts a background thread that measures
 * delay to ServerUrlPreferences.getUrlFast() through NetworkUtils. Its callback posts to mHandler,
 * which recolours the dot from NetworkUtils.getColorByDelay and shows the selected route's name.
 * While the view is attached, a "refresh_server_url" event on EventBus runs the test again.
 * Detaching stops the latest thread and drops any pending UI posts.
 */
package com.calviro.im.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chen.apilibrary.bean.MessageEvent;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.chen.apilibrary.http.NetworkUtils;
import com.kingim.ourcrew.R;
import com.calviro.im.login.serverurl.ServerUrlListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerUrlView extends LinearLayout {


    private TextView tvName;
    private View vStatus;
    private Context mContext;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * UI updates posted to it run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds only the latest test thread, because each initTestUrl replaces it. Detach therefore
     * interrupts only that one.
     */
    private Thread testThread;

    public ServerUrlView(Context context) {
        super(context);
        init(context);
    }

    public ServerUrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ServerUrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated with attachToRoot false, so the explicit addView below is what
        // places it inside this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_server_url, this, false);
        vStatus = view.findViewById(R.id.vStatus);
        tvName = view.findViewById(com.calviro.im.R.id.tvName);
        // Placeholder text that stays until a test result replaces it with the selected route's
        // name.
        tvName.setText("选择网络线路");
        addView(view);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServerUrlListActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The first test starts as soon as the view is constructed, not when it is attached.
        initTestUrl();
    }

    private void initTestUrl() {
        testThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception from runTest on this thread is printed and dropped, so a failed
                // test leaves the placeholder text and the dot unchanged.
                try {
                    runTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        testThread.start();

    }

    private void runTest() {
        NetworkUtils.getNetworkDelay(ServerUrlPreferences.getUrlFast(), new NetworkUtils.NetworkUtilCallback() {
            @Override
            public void getDelayDone(long delay) {
                // Posting through mHandler moves the view updates onto the handler's thread,
                // whichever thread delivers the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_gray_round);
                        if (drawable != null) {
                            // mutate gives this drawable its own state, so setColor does not
                            // recolour other drawables loaded from bg_gray_round.
                            drawable.mutate();
                            drawable.setColor(Color.parseColor(NetworkUtils.getColorByDelay(delay)));
                        }
                        // If the drawable could not be loaded, this clears the dot's background.
                        vStatus.setBackground(drawable);
                        tvName.setText(ServerUrlPreferences.getSelectedServerUrl().name);
                    }
                });

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events of any other type are ignored.
        if (messageEvent.type.equals("refresh_server_url")) {
            initTestUrl();
        }
    }

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow. Both must stay
     * paired, or the bus keeps a reference to the view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // testThread is never null here, because every constructor calls init, which starts a
        // thread.
        testThread.interrupt();
        // A null token removes all pending posts, so a late delay result cannot update a detached
        // view.
        mHandler.removeCallbacksAndMessages(null);
    }
}
