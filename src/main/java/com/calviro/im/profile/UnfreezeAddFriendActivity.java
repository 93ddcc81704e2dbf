/*
 * Collects a name and submits it to the backend as a request to lift the add-friend restriction.
 * The submit button runs checkInput, which rejects a blank or whitespace-only name with a toast.
 * submit then posts the trimmed name with request code 10003 and shows a progress dialog. The
 * activity is its own HttpInterface, so the result comes back to onSuccess or onFailure here;
 * success shows a toast and clears the field.
 */
package com.calviro.im.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.calviro.im.R;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

public class UnfreezeAddFriendActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {

    private TitleBarLayout titleBarLayout;
    private TextView      btn_submit;
    private ClearableEditTextWithIcon edit_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unfreeze_add_friend);
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("解除添加好友限制", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupPanel();
    }

    private void setupPanel() {

        edit_name = findViewById(R.id.edit_name);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

    }
    /**
     * Trims before testing, so input of only spaces counts as empty.
     */
    private boolean checkInput() {
        String sInput = edit_name.getText().toString().trim();

        if(TextUtils.isEmpty(sInput)) {
            ToastUtil.toastShortMessage("请输入真实姓名！");
            return false;
        }

        return true;
    }
    /**
     * Launch helper; with CLEAR_TOP plus SINGLE_TOP, an existing instance in the task has the
     * activities above it cleared and is reused rather than recreated.
     */
    static public void start(Context context) {
        Intent intent = new Intent(context, UnfreezeAddFriendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * Returning false leaves every key event to default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if(!checkInput()) {
                return;
            }
            submit();
        }
    }
    private void submit() {
        BaseRequestBean body = new BaseRequestBean();
        body.addParams("name", edit_name.getText().toString().trim());
        DialogMaker.showProgressDialog(this, "", false);
        // 10003 tags this request; onSuccess acts only on that code.
        HttpClient.unfreezeAddFriend(body, this, 10003);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData result) {
        // Only request code 10003 gets the success toast and the cleared field; onFailure shows
        // the message for any code.
        if (requestCode == 10003) {
            ToastUtil.toastShortMessage("提交成功！");
            edit_name.setText("");
        }
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void onComplete() {

    }
}
