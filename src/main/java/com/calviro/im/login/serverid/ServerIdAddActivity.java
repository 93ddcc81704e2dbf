/*
 * Lets the user add a server entry (a server id plus a display name) or edit or delete an existing
 * one, storing it through ServerUrlPreferences. Callers open it with start, passing an existing
 * ServerIdBean to edit or null to add. onCreate reads that extra into currData, which then sets
 * the title, the prefilled fields and whether the delete button appears. Save checks both fields,
 * fills currData (creating it first when adding) and closes the screen. The scan link opens a
 * barcode scanner, and its result comes back through onActivityResult into the id field.
 */
package com.calviro.im.login.serverid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.bean.ServerIdBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calviro.im.R;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ScanActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

public class ServerIdAddActivity extends BaseLightActivity {

    /**
     * Extra key under which start stores the bean and onCreate reads it back.
     */
    public static final String KEY_DATA = "KEY_SERVER_ID_BEAN";

    private TitleBarLayout titleBarLayout;
    private TextView btnSave, btnDelete, tvScan;
    private ClearableEditTextWithIcon editId, editName;
    /**
     * Entry being edited; it stays null in add mode until save creates it, and save, delete and
     * the prefill all share it.
     */
    private ServerIdBean currData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_id_add);
        titleBarLayout = findViewById(R.id.demo_select_title_bar);
        btnSave = findViewById(R.id.btn_save);
        btnDelete = findViewById(R.id.btn_delete);
        tvScan = findViewById(R.id.tv_scan);
        editId = findViewById(R.id.edit_service_id);
        editName = findViewById(R.id.edit_service_name);

        Intent intent = getIntent();
        // A missing extra gives null, which puts the whole screen in add mode.
        this.currData = (ServerIdBean) intent.getSerializableExtra(KEY_DATA);
        titleBarLayout.setTitle(currData != null ? "编辑服务" : "新增服务", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The delete button is made visible only here, when an existing entry is being edited.
        if (currData != null) {
            editId.setText(currData.serverId);
            editName.setText(currData.serverName);
            btnDelete.setVisibility(View.VISIBLE);
        }

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initScan();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so text made only of spaces counts as empty and blocks
                // the save.
                String serviceId = editId.getText().toString().trim();
                String serviceName = editName.getText().toString().trim();
                if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(serviceName)) {
                    ToastUtil.toastShortMessage("请输入完整信息");
                    return;
                }

                // A new entry gets a local id from the current millisecond clock turned into a
                // string, so a clock value of 1234567 gives "1234567"; editing keeps the entry's
                // existing id.
                if (currData == null) {
                    currData = new ServerIdBean();
                    currData.id = System.currentTimeMillis() + "";
                }
                currData.serverId = serviceId;
                currData.serverName = serviceName;

                // After saving, the screen closes; ServerIdSelectActivity reloads its list in
                // onResume, so the change shows up on return.
                ServerUrlPreferences.saveServerId(currData);
                finish();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the same bean object that was passed in through start.
                ServerUrlPreferences.deleteServerId(currData);
                finish();
            }
        });
    }

    /**
     * Pass a bean to edit it or null to add one; the NEW_TASK flag lets the call work from a
     * Context that is not an Activity.
     */
    public static void start(Context context, ServerIdBean bean) {
        Intent intent = new Intent(context, ServerIdAddActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /******* 扫码功能 ********/
    private void initScan() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("请扫描"); //底部的提示文字
        integrator.setCameraId(0); //前置或者后置摄像头
        integrator.setBeepEnabled(true); //扫描成功的「哔哔」声
        integrator.setCaptureActivity(ScanActivity.class); //设置回扫描的Activity
        integrator.initiateScan();
    }

    /**
     * 接收扫描返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned text replaces the id field only and leaves the name field as it is;
                // a scan that does not end with RESULT_OK changes nothing.
                String result = (String) intent.getSerializableExtra("SCAN_RESULT");
                editId.setText(result);
            }
        }
    }
}
