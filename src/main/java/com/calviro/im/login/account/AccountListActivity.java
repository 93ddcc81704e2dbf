/*
 * Lists the accounts saved in a local user repository and lets the user either switch to one or
 * delete it, toggling between a switch mode and a manage mode through the isEdit flag. The list is
 * reloaded from the repository on every resume, and repository callbacks are posted back to the UI
 * thread before the adapter is touched. Switching shows a progress dialog, logs out of the IM SDK,
 * uninitialises it and initialises it again with the chosen account's app id. It then logs in with
 * that account's id and signature, writes the account's details into app-wide settings, and
 * restarts the whole process.
 */
package com.calviro.im.login.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.database.entity.User;
import com.chen.database.repository.UserRepository;
import com.calviro.im.R;
import com.calviro.im.TIMAppService;
import com.calviro.im.bean.UserInfo;
import com.calviro.im.login.LoginActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private TextView btnAdd;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private RecyclerView recyclerView;
    private AccountAdapter adapter;

    private List<User> userList = new ArrayList<>();

    /**
     * False means switch mode and true means manage mode; changeEditModel applies the value to the
     * views, and onBackPressed reads it.
     */
    private boolean isEdit = false;

    private UserRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);

        titleBarLayout = findViewById(R.id.demo_select_title_bar);
        btnAdd = findViewById(R.id.btn_add);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        recyclerView = findViewById(R.id.recycler_view);



        titleBarLayout.setTitle("切换账号", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setTitle("管理", ITitleBarLayout.Position.RIGHT);
        titleBarLayout.hideRightIcon();
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleBarLayout.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击编辑
                if(!isEdit) {
                    isEdit = true;
                    changeEditModel();
                }
            }
        });

        adapter = new AccountAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // 点击添加
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到登录页
                LoginActivity.start(AccountListActivity.this, true);
            }
        });

        // 点击头像、移除
        adapter.setOnActionClickListener(new AccountAdapter.OnActionClickListener() {
            @Override
            public void onDelete(User user) {
                deleteUser(user);
            }

            @Override
            public void onChangeUser(User user) {
                // 切换用户
                DialogMaker.showProgressDialog(AccountListActivity.this, "切换中", false);
                // The dialog is not cancelable and stays up during the asynchronous logout, init
                // and login chain; the init-failure branch and both login callbacks dismiss it.
                switchAccount(AccountListActivity.this, user);
            }
        });

        // Created here because onResume, which runs after onCreate, calls getUserList and needs
        // the repository.
        repository = new UserRepository(this);
        initData();

        // Applies switch mode to every view at start, so the layout's default visibilities and
        // texts do not matter.
        isEdit = false;
        changeEditModel();
    }



    /**
     * Keeps the adapter, title bar, Add button and headers in step with isEdit. For example,
     * isEdit true hides Manage and Add, sets the middle title to "manage accounts" and shows the
     * subtitle; false reverses each of these.
     */
    private void changeEditModel() {
        adapter.setEdit(isEdit);
        titleBarLayout.getRightTitle().setVisibility(isEdit ? View.GONE : View.VISIBLE);
        titleBarLayout.setTitle(isEdit ? "管理账号" : "切换账号", ITitleBarLayout.Position.MIDDLE);
        btnAdd.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tvTitle.setText(isEdit ? "清除登录痕迹" : "轻触头像以切换账号");
        tvSubTitle.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    private void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back first leaves manage mode and only closes the screen when already in switch mode, so
        // two presses are needed from edit mode.
        if(isEdit) {
            isEdit = false;
            changeEditModel();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes an account added through LoginActivity appear when the
        // user returns here.
        getUserList();
    }

    private void getUserList () {
        // The repository hands the list back through a callback, and the adapter update is wrapped
        // in runOnUiThread so it always touches views on the main thread.
        repository.getAllUsers(list -> runOnUiThread(() -> {
            adapter.setData(list);
        }));
    }

    private void deleteUser (User entity) {
        // Only the positive button deletes; cancel, tapping outside or the back key just close the
        // dialog, because both cancel options are enabled.
        new TUIKitDialog(this).builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("确定删除该账号吗？")
                .setDialogWidth(0.75f)
                .setPositiveButton(getString(com.kingim.ourcrew.R.string.sure), (view) -> {
                    repository.delete(entity, new UserRepository.Callback() {
                        @Override
                        public void onResult(User user) {
                            runOnUiThread(() -> {
                                // Reloading the whole list after the delete callback keeps the
                                // adapter in line with what is stored, rather than removing the
                                // row locally.
                                getUserList();
                            });
                        }
                    });
                }).setNegativeButton(getString(com.kingim.ourcrew.R.string.cancel), (view) -> {

                }).show();

    }

    /**
     * Both logout outcomes continue into doReInitAndLogin, so a failed logout is only logged and
     * does not block the switch.
     */
    public void switchAccount(Context context, User user) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.e("SwitchAccount", "logout failed: " + code + ", " + msg);
                // 即使退出失败，也尝试重新初始化+登录
                doReInitAndLogin(context, user);
            }

            @Override
            public void onSuccess() {
                Log.d("SwitchAccount", "logout success");
                // 退出成功后，释放SDK并重新初始化
                doReInitAndLogin(context, user);
            }
        });
    }

    /**
     * 释放 IMSDK 并重新初始化和登录
     */
    private void doReInitAndLogin(Context context, User user) {
        // 1. 释放 IMSDK
        V2TIMManager.getInstance().unInitSDK();

        // 2. 再次初始化 IMSDK
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // The fresh config replaces whatever the previous session used; only the log level is set.
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // initSDK reports its result synchronously through the return value, and the listener here
        // only logs a later connect event.
        boolean ret = V2TIMManager.getInstance().initSDK(context, user.imAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                Log.d("SwitchAccount", "initSDK success, appId = " + user.imAppId);
            }
        });
        // On a failed init nothing else runs: no login and no restart. The dialog is dismissed on
        // the UI thread and the user stays on this screen.
        if (!ret) {
            Log.e("SwitchAccount", "initSDK failed!");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastShortMessage("initSDK failed!");
                    DialogMaker.dismissProgressDialog();
                }
            });
            return;
        }

        // 3. 用新账号进行 login
        V2TIMManager.getInstance().login(user.imId, user.imUserSig, new V2TIMCallback() {
            // A login failure still ends in toastAndRestart, so the process restarts with the
            // error text shown instead of returning here.
            @Override
            public void onError(int code, String msg) {
                DialogMaker.dismissProgressDialog();
                Log.e("SwitchAccount", "login failed: " + code + ", " + msg);
                toastAndRestart("login failed: " + code + ", " + msg);
            }

            @Override
            public void onSuccess() {
                DialogMaker.dismissProgressDialog();
                Log.d("SwitchAccount", "login success, userId = " + user.imId);

                DialogMaker.dismissProgressDialog();

                DialogMaker.dismissProgressDialog();
                // 4. 重新登录成功后，弹出提示，并重启应用
                TIMAppService.getInstance().initBeforeLogin(user.imAppId);
                // 保存腾讯 IM appId
                CommonPreferences.saveTencentAppId(user.imAppId);
                // These writes all happen before toastAndRestart, because the process is killed
                // shortly afterwards and anything done later would be lost.
                UserInfo.getInstance().setAutoLogin(true);
                UserInfo.getInstance().setDebugLogin(true);
                UserInfo.getInstance().setUserId(user.imId);
                UserInfo.getInstance().setUserSig(user.imUserSig);
                ApiPreferences.saveHttpToken(user.httpToken);
                // This callback is not assumed to run on the main thread, so the toast goes
                // through toastAndRestart, which posts it there.
                toastAndRestart("切换成功，即将应用");
            }
        });
    }

    /**
     * 在主线程中弹出 Toast，并延迟重启应用
     */
    private void toastAndRestart(final String msg) {
        // 在主线程执行 UI
        runOnUiThread(new Runnable() {
            // The restart is posted 100 ms after the toast so the message can appear before the
            // process is killed.
            @Override
            public void run() {
                // 弹出 toast
                ToastUtil.toastShortMessage(msg);

                // 短暂延迟(避免还没显示toast就被杀掉进程)，再重启
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // 触发应用重启
                    AccountListActivity.this.restartApp(AccountListActivity.this);
                }, 100);
            }
        });
    }

    /**
     * 重启当前应用到首页
     * 思路：
     *  1. 获取启动Intent
     *  2. 以 NEW_TASK | CLEAR_TOP | CLEAR_TASK 方式启动
     *  3. killProcess
     */
    private void restartApp(Context context) {
        // 获取默认启动Intent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher entry; in that
        // case nothing is started and the process is only killed.
        if (launchIntent != null) {
            // 以新的任务栈启动，并清空旧有Activity栈
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // NEW_TASK is required because the context may not be an activity. CLEAR_TASK with
            // CLEAR_TOP drops the old back stack so the app reopens at its launch screen.
            context.startActivity(launchIntent);
        }

        // 关闭旧进程
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs after killProcess as a second way of ending the current process.
        System.exit(0);
    }
}
