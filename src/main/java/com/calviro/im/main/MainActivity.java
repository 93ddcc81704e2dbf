/*
 * Post-login screen built in code: a vertical list of buttons, one per ENTRIES row, inside a
 * ScrollView. onCreate also asks the server for the latest version with tag 1 and, once per new
 * login, for the user's settings with tag 2; onSuccess branches on the tag to show either the
 * device-lock hint or the upgrade dialog. Failures are ignored.
 */
package com.calviro.im.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.calviro.im.DemoApplication;
import com.calviro.im.bean.UserSettingInfo;
import com.calviro.im.login.account.AccountListActivity;
import com.calviro.im.profile.SettingActivity;
import com.calviro.im.widget.DeviceBindHIintDialog;
import com.calviro.im.widget.UpgradeDialog;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.bean.VersionBean;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.DownloadUtil;
import com.pelrira.wallet.page.BillDetailActivity;
import com.pelrira.wallet.page.MyWalletActivity;
import com.pelrira.wallet.page.MyWalletActivity2;
import com.pelrira.wallet.page.OperationSucceedActivity;
import com.pelrira.wallet.page.PhoneRechargeActivity;
import com.pelrira.wallet.page.RechargeActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

/**
 * The page after login: one button for each of the app's screens that no other screen opens.
 */
public class MainActivity extends BaseLightActivity implements HttpInterface {

    /**
     * Each row holds a button label and the Activity class it opens; adding a row adds a button.
     */
    private static final Object[][] ENTRIES = {
            {"切换账号", AccountListActivity.class},
            {"设置", SettingActivity.class},
            {"我的钱包", MyWalletActivity2.class},
            {"USDT钱包", MyWalletActivity.class},
            {"充值", RechargeActivity.class},
            {"话费充值", PhoneRechargeActivity.class},
            {"账单详情", BillDetailActivity.class},
            {"操作成功", OperationSucceedActivity.class},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Object[] entry : ENTRIES) {
            Button button = new Button(this);
            button.setText((String) entry[0]);
            // entry belongs to this iteration, so each button opens its own class.
            button.setOnClickListener(v -> startActivity(new Intent(this, (Class<?>) entry[1])));
            list.addView(button);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
        // Tag 1: the version check runs every time this page is created.
        HttpClient.getLastVersion(this, 1);
        // A new login asks to turn the device lock on while it is off.
        if (DemoApplication.instance().isNewLogin) {
            // The flag is cleared before the request, so a recreated page does not ask again.
            DemoApplication.instance().isNewLogin = false;
            HttpClient.getCurrUserInfo(this, 2);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData result) {
        // The generic data is turned back into JSON so it can be parsed as whichever type the tag
        // calls for.
        String data = JSON.toJSONString(result.getData());
        if (requestCode == 2) {
            UserSettingInfo info = JSON.parseObject(data, UserSettingInfo.class);
            // Any deviceStatus other than "1", a missing one included, shows the hint.
            if (info != null && !"1".equals(info.getDeviceStatus())) new DeviceBindHIintDialog(this).show();
            return;
        }
        // Every tag other than 2 is handled as the version reply.
        VersionBean version = JSON.parseObject(data, VersionBean.class);
        if (version == null) return;
        // The reply is stored even when no upgrade follows.
        CommonPreferences.saveLastCheckVersion(version);
        try {
            // The upgrade is offered only for a version newer than this app's.
            if (version.versionCode <= getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) return;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, no dialog is offered.
            return;
        }
        UpgradeDialog dialog = new UpgradeDialog(this);
        dialog.init(version.downloadUrl, !version.forceUpdate, version.description);
        dialog.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                ToastUtil.toastShortMessage("下载完成：" + path);
            }

            @Override
            public void onDownloading(long current, long total) {
            }

            @Override
            public void onDownloadFailed() {
                ToastUtil.toastShortMessage("下载失败");
            }
        });
        dialog.showDialog();
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
    }

    @Override
    public void onComplete() {
    }
}
