/*
 * Shows the server lines, built-in defaults first and then custom ones, and lets the user pick,
 * add, edit or delete them, and switch between automatic and manual refresh of the list. A tap
 * either returns the chosen name and URL as an activity result when started with isSelect, or
 * saves the choice in ServerUrlPreferences and posts "refresh_server_url" on EventBus, and then
 * finishes. A manual refresh starts a fetch and a 30-second cooldown whose remaining seconds are
 * kept in a static field, so a recreated screen resumes the countdown. Static fields also hold a
 * weak reference to the latest instance for finishActivity and the listener given to startSelect.
 */
package com.calviro.im.login.serverurl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.bean.MessageEvent;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.calviro.im.R;
import com.calviro.im.utils.ServerUrlListUtil;
import com.calviro.im.widget.ServerUrlInfoDialog;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerUrlListActivity extends BaseLightActivity {

    /**
     * Static, so it is shared across instances. startSelect sets it and onDestroy clears it once the
     * screen finishes (not when it is only recreated).
     */
    private static OnResultReturnListener onResultReturnListener;
    private TitleBarLayout titleBarLayout;
    private RelativeLayout llRefresh;
    private ImageView icRefresh;
    private TextView btnAdd;
    private TextView tvRefresh;
    private TextView tvCountdown;
    private TextView tvAuto;
    private TextView tvManual;
    private RecyclerView recyclerView;
    /**
     * Read from the "isSelect" intent extra; when true, a tap returns a result instead of saving
     * the choice.
     */
    private boolean isSelect = false;
    private ServerUrlAdapter adapter;
    /**
     * Weak, so a destroyed screen can still be collected; each onCreate overwrites it.
     */
    private static WeakReference<ServerUrlListActivity> instance;
    /**
     * True while the cooldown runs; non-forced refresh requests are ignored until onFinish clears
     * it.
     */
    public boolean refreshCDing = false;
    /**
     * Seconds left in the cooldown, updated on each tick and zeroed when it ends; being static, it
     * outlives the activity.
     */
    private static int leftCountdown;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        setContentView(R.layout.activity_server_url_list);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        titleBarLayout = findViewById(R.id.demo_select_title_bar);
        llRefresh = findViewById(R.id.llRefresh);
        tvCountdown = findViewById(R.id.tvCountdown);
        tvRefresh = findViewById(R.id.tvRefresh);
        icRefresh = findViewById(R.id.icRefresh);
        btnAdd = findViewById(R.id.btn_add);
        tvAuto = findViewById(R.id.tvAuto);
        tvManual = findViewById(R.id.tvManual);
        recyclerView = findViewById(R.id.recycler_view);

        titleBarLayout.setTitle("线路列表", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setTitle("编辑", ITitleBarLayout.Position.RIGHT);
        titleBarLayout.hideRightIcon();
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBarLayout.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode: a row tap then opens ServerUrlInfoDialog to edit or delete it.
                adapter.setEdit(!adapter.isEdit());
                titleBarLayout.setTitle(adapter.isEdit() ? "取消编辑" : "编辑", ITitleBarLayout.Position.RIGHT);
                adapter.notifyDataSetChanged();
            }
        });

        // Must exist before initData, which does nothing while the adapter is null.
        adapter = new ServerUrlAdapter(this);
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Installing a listener puts the adapter in the mode where selection is matched by id
        // against the stored choice.
        adapter.setOnItemClickListener(new ServerUrlAdapter.OnItemClickListener() {
            @Override
            public void onClick(ServerUrlBean bean) {
                if (onResultReturnListener != null) {
                    // Fires with an empty string on every row tap, edit mode included, before the
                    // tap is handled.
                    onResultReturnListener.onReturn("");
                }
                if (adapter.isEdit()) {
                    showInfoDialog(bean);
                } else {
                    if (isSelect) {
                        Intent intent = new Intent();
                        intent.putExtra("name", bean.name);
                        intent.putExtra("url", bean.url);
                        // Result code 3 carries the "name" and "url" extras back to the caller.
                        setResult(3, intent);
                    } else {
                        ServerUrlPreferences.serverUrlSelected(bean);
                        EventBus.getDefault().post(new MessageEvent("refresh_server_url"));
                    }
                    finish();
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(null);
            }
        });
        llRefresh.setOnClickListener((v) -> {
            requestRefresh(false);
        });

        tvAuto.setOnClickListener((v)->{
            onSelectModeChange(false);
        });

        tvManual.setOnClickListener((v)->{
            onSelectModeChange(true);
        });

        // Applies the stored mode on entry; this also writes the same value back to preferences.
        onSelectModeChange(ServerUrlPreferences.getGetUrlListByManual());

        // A cooldown left from an earlier instance resumes without fetching again.
        if (leftCountdown > 0) {
            requestRefresh(true);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * A refresh stores the fetched lines and posts "refresh_server_url": show them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type.equals("refresh_server_url")) {
            initData();
        }
    }

    /**
     * Manual mode enables the refresh button and shows the countdown; automatic mode disables it
     * and hides the countdown with transparent text.
     */
    private void onSelectModeChange(boolean getListByManual) {
        ServerUrlPreferences.saveGetUrlListByManual(getListByManual);
        tvAuto.setSelected(!getListByManual);
        tvManual.setSelected(getListByManual);
        llRefresh.setEnabled(getListByManual);
        tvCountdown.setTextColor(getListByManual ? getColor(R.color.theme_main) : Color.TRANSPARENT);
        setRefreshEnable(getListByManual);
    }

    private void setRefreshEnable(boolean isEnable) {
        tvRefresh.setTextColor(getColor(isEnable ? R.color.theme_main : R.color.tab_unchecked_color));
        llRefresh.setBackgroundColor(getColor(isEnable ? R.color.theme_light : R.color.color_eff1f4));
        icRefresh.setImageResource(isEnable ? R.drawable.refresh : R.drawable.refresh2);
    }

    /**
     * A forced call skips the cooldown check and the fetch and runs the timer from leftCountdown;
     * a normal call fetches and starts a fresh 30-second cooldown. For example, recreating with 12
     * seconds left builds a 12000 ms timer.
     */
    public void requestRefresh(boolean force) {

        if (refreshCDing && !force) {
            return;
        }

        refreshCDing = true;
        if (!force) {
            ServerUrlListUtil.startGetServerList();
        }

        setRefreshEnable(false);
        timer = new CountDownTimer(1000 * (force ? leftCountdown : 30), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 29600 ms left shows "29S".
                tvCountdown.setText(millisUntilFinished / 1000 + "S");
                leftCountdown = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                leftCountdown = 0;
                tvCountdown.setText("");
                // Re-enables refresh only if manual mode is still selected.
                setRefreshEnable(ServerUrlPreferences.getGetUrlListByManual());
                refreshCDing = false;
            }
        };

        timer.start();
    }

    /**
     * Flags each bean as default or custom so the adapter can label it, then joins them with
     * defaults first. The lists are read on the calling thread, and only the adapter update is
     * posted to the UI thread.
     */
    private void initData() {
        if (adapter != null) {
            List<ServerUrlBean> defaults = ServerUrlPreferences.getCurrDefaultServerUrlList();
            defaults.forEach(bean -> bean.isDefault = true);

            List<ServerUrlBean> customs = ServerUrlPreferences.getServerUrlList();
            customs.forEach(bean -> bean.isDefault = false);

            List<ServerUrlBean> list = new ArrayList<>();
            list.addAll(defaults);
            list.addAll(customs);

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * NEW_TASK lets a non-Activity context start the screen; the listener is stored after the
     * start call.
     */
    public static void startSelect(Context context, OnResultReturnListener resultReturnListener) {
        Intent starter = new Intent(context, ServerUrlListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
        onResultReturnListener = resultReturnListener;
    }

    private void showInfoDialog(ServerUrlBean bean) {
        ServerUrlInfoDialog dialog = new ServerUrlInfoDialog(this, R.style.tipDialog2);
        dialog.init(bean);
        // Reloads the list after the dialog adds, changes or deletes an entry.
        dialog.setOnServerUrlChangeListener(() -> ServerUrlListActivity.this.initData());
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // leftCountdown keeps the seconds left; the next onCreate resumes from them.
        if (timer != null) {
            timer.cancel();
        }
        // Cleared only when the screen is really finishing, so a recreation keeps the caller's
        // listener.
        if (isFinishing()) {
            onResultReturnListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so entries stored while the screen was hidden appear.
        initData();
    }

    /**
     * Finishes the most recently created instance if it has not been collected.
     */
    public static void finishActivity() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
        }
    }

    public interface OnResultReturnListener {

        void onReturn(Object data);
    }
}
