/*
 * Lists the server entries saved in ServerUrlPreferences, lets the user pick one and hands its
 * serverId back to the caller. startSelect opens the screen and keeps the caller's listener in a
 * static field, and onDestroy clears it once the screen is finishing. The title bar's right action
 * switches the adapter between pick mode and edit mode; in edit mode a row tap opens
 * ServerIdAddActivity for that entry, and the add button opens it empty. onResume reloads the
 * list, so entries saved or deleted on that screen appear on return.
 */
package com.calviro.im.login.serverid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.bean.ServerIdBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.calviro.im.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServerIdSelectActivity extends BaseLightActivity {

    public static final String THEME = "language";
    /**
     * Weak reference to the newest instance, so finishActivity can close the screen from elsewhere
     * without keeping it in memory.
     */
    private static WeakReference<ServerIdSelectActivity> instance;
    /**
     * Listener set by startSelect; it is static so a recreated instance can still report the pick.
     */
    private static OnResultReturnListener onResultReturnListener;

    private TitleBarLayout titleBarLayout;
    private RecyclerView recyclerView;
    private TextView btnAdd;
    private ServerIdSelectAdapter adapter;
    /**
     * Starts as the serverId stored in CommonPreferences, so the current choice is marked when the
     * list opens.
     */
    private String currentServerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        setContentView(R.layout.activity_server_id_select);
        titleBarLayout = findViewById(R.id.demo_select_title_bar);
        btnAdd = findViewById(R.id.btn_add);
        recyclerView = findViewById(R.id.recycler_view);

        titleBarLayout.setTitle("服务列表", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setTitle("编辑", ITitleBarLayout.Position.RIGHT);
        titleBarLayout.hideRightIcon();
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBarLayout.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the mode changes the icon and the tap action of every row, so the whole
                // list is bound again.
                adapter.setEdit(!adapter.isEdit());
                titleBarLayout.setTitle(adapter.isEdit() ? "取消编辑" : "编辑", ITitleBarLayout.Position.RIGHT);
                adapter.notifyDataSetChanged();
            }
        });

        currentServerId = CommonPreferences.getServiceId();
        adapter = new ServerIdSelectAdapter();
        adapter.setSelectedId(currentServerId);
        // Fills the list now; onResume fills it again each time the screen comes back to the
        // front.
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ServerIdSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(ServerIdBean bean) {
                currentServerId = bean.serverId;
                adapter.setSelectedId(bean.serverId);
                adapter.notifyDataSetChanged();
                // With no listener, a tap only moves the selection mark and the screen stays open.
                if (onResultReturnListener != null) {
                    onResultReturnListener.onReturn(currentServerId);
                    finish();
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean opens the editor in add mode.
                ServerIdAddActivity.start(v.getContext(), null);
            }
        });
    }

    private void initData() {
        // Does nothing until the adapter exists; otherwise it swaps in a fresh list from
        // preferences and redraws.
        if (adapter != null) {
            List<ServerIdBean> list = ServerUrlPreferences.getServerIdList();
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    public static void startSelect(Context context, OnResultReturnListener listener) {
        Intent intent = new Intent(context, ServerIdSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Each call replaces the stored listener, so only the latest caller gets the result.
        onResultReturnListener = listener;
    }

    public interface OnResultReturnListener {
        /**
         * Receives the picked serverId, which is a String.
         */
        void onReturn(Object data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept while the screen is only recreated (e.g. rotated), so the new instance still hands
        // back the choice.
        if (isFinishing()) {
            onResultReturnListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up entries added, changed or deleted in ServerIdAddActivity.
        initData();
    }

    /**
     * Closes the open screen if there is one; it does nothing if the screen was never opened or
     * has already been freed.
     */
    public static void finishActivity() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
        }
    }
}
