/*
 * Lets the user pick a server URL from a list: the current default entries first, then the stored
 * list. initData reads both lists from ServerUrlPreferences, tags each entry's isDefault flag,
 * joins them and hands them to ServerUrlAdapter on the UI thread. OK saves the adapter's selected
 * entry and posts a "refresh_server_url" EventBus event. The refresh control fetches the list
 * again and rebuilds it through initData. A 30-second cooldown, held in refreshCDing, blocks
 * refresh taps until it ends.
 */
package com.calviro.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.bean.MessageEvent;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.calviro.im.R;
import com.calviro.im.login.serverurl.ServerUrlAdapter;
import com.calviro.im.utils.ServerUrlListUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManualInitServerUrlDialog extends Dialog {
    private static final String TAG = "ManualInitServerUrlDialog";

    private Context context;

    private ConstraintLayout llRoot;
    private RecyclerView recyclerView;
    private TextView btnOk;
    private TextView btnCancel;

    private LinearLayout llRefresh;
    private ImageView icRefresh;
    private TextView tvRefresh;

    private ServerUrlAdapter adapter;

    /**
     * True from the moment a refresh starts until its 30 s timer finishes. It is reset only in
     * onFinish.
     */
    public boolean refreshCDing = false;
    public ManualInitServerUrlDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_manual_init_server_url_layout);

        Window window = getWindow();
        if(window != null){
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        llRoot = findViewById(R.id.llRoot);
        recyclerView = findViewById(R.id.recycler_view);
        btnOk = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);
        llRefresh = findViewById(R.id.llRefresh);
        icRefresh = findViewById(R.id.icRefresh);
        tvRefresh = findViewById(R.id.tvRefresh);

        // Must be created before initData(), because initData does nothing while adapter is null.
        adapter = new ServerUrlAdapter(context);

        initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        btnOk.setOnClickListener((v)->{
            ServerUrlBean selectedServerUrl = adapter.getSelectedServerUrl();
            // With nothing selected, OK does nothing and the dialog stays open.
            if(selectedServerUrl != null){
                ServerUrlPreferences.serverUrlSelected(selectedServerUrl);
                // Posted only after the choice is saved, so subscribers to this event read the new
                // selection.
                EventBus.getDefault().post(new MessageEvent("refresh_server_url"));
                ManualInitServerUrlDialog.this.dismiss();
            }
        });

        btnCancel.setOnClickListener((v)->{
            ManualInitServerUrlDialog.this.dismiss();
        });

        llRefresh.setOnClickListener((v) ->{
            requestRefresh();
        });
    }

    /**
     * Any tap during the cooldown returns here without effect. The cooldown lasts 30 s whether or
     * not the fetch finishes sooner.
     */
    public void requestRefresh(){
        if(refreshCDing){
            return;
        }
        refreshCDing = true;

        ServerUrlListUtil.getUrlListByLink(0, new ServerUrlListUtil.ServerUrlListListener() {
            @Override
            public void onGetListDone() {
                // Rebuilds the list from preferences once the fetch reports it is done.
                ManualInitServerUrlDialog.this.initData();
            }
        });

        // Only the look changes. The listener stays attached, and refreshCDing is what actually
        // drops taps.
        setRefreshEnable(false);

        // Counts down 30000 ms in 1000 ms steps. Integer division gives whole seconds, so 12500 ms
        // left shows as "12S".
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRefresh.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                tvRefresh.setText("刷新");
                // 倒计时完成后重新启用按钮
                setRefreshEnable(true);
                refreshCDing = false;
            }
        }.start();
    }

    /**
     * Swaps the text colour and icon between the theme colour with the refresh icon, and the
     * unchecked tab colour with the refresh2 icon.
     */
    private void setRefreshEnable(boolean isEnable){
        tvRefresh.setTextColor(context.getColor(isEnable ? R.color.theme_main : R.color.tab_unchecked_color));
        icRefresh.setImageResource(isEnable ? R.drawable.refresh : R.drawable.refresh2 );
    }

    private void initData() {
        if(adapter != null){
            List<ServerUrlBean> currDefaultServerUrlList = ServerUrlPreferences.getCurrDefaultServerUrlList();
            // Sets the flag on the objects returned from preferences before merging. Both lists
            // are joined as they are, so an entry that appears in both shows up twice.
            currDefaultServerUrlList.forEach(s -> s.isDefault = true);

            List<ServerUrlBean> serverUrlList = ServerUrlPreferences.getServerUrlList();
            serverUrlList.forEach(s -> s.isDefault = false);

            List<ServerUrlBean> list = new ArrayList<>();
            list.addAll(currDefaultServerUrlList);
            list.addAll(serverUrlList);
            // Posted through ThreadUtils.runOnUiThread, so the adapter is changed on the UI thread
            // whichever thread calls initData, such as the refresh callback.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }
}
