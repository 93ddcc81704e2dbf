/*
 * Shows the signed-in user's account settings and keeps them in step with two sources. The IM SDK
 * profile holds the friend-request allow type, and an HTTP backend holds six on/off settings. On
 * each resume both are fetched: the IM profile fills the allow-type row and the new-message
 * switch, and the HTTP response sets the six backend switches. Picking an allow type writes it
 * back through setSelfInfo and re-reads the profile on error. Toggling a backend switch posts a
 * type/value pair and, on success, re-fetches every backend setting so the switches match the
 * server.
 */
package com.calviro.im.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.calviro.im.R;
import com.calviro.im.bean.UserSettingInfo;
import com.calviro.im.utils.DemoLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the row switch callback so three rows (QR code, card, code login) share one handler,
 * onCheckedChanged, which picks the setting type by view id.
 */
public class SettingActivity extends BaseLightActivity implements LineControllerView.OnSwitchCheckedChangeListener {

    private static final String TAG = SettingActivity.class.getSimpleName();

    private TitleBarLayout titleBarLayout;

    private LineControllerView modifyAllowTypeView, change_phone, unfreeze_add_friend;
    /**
     * Position in joinTypeTextList/joinTypeIdList of the current allow type; it is the preselected
     * item in the picker and the index updateProfile uses to look up the value sent to the SDK.
     */
    private int mJoinTypeIndex;
    /**
     * Parallel lists filled in setupViews: the label at position i and the SDK allow-type value at
     * position i describe the same choice, so both must keep the same order and length.
     */
    private ArrayList<String> joinTypeTextList = new ArrayList<>();
    private ArrayList<Integer> joinTypeIdList = new ArrayList<>();
    private LineControllerView Tag_Profile_Custom_sappid, Tag_Profile_Custom_sphone, Tag_Profile_Custom_lock, Tag_New_Message_Remind;
    private LineControllerView Tag_Profile_Custom_qrcode, Tag_Profile_Custom_card, Tag_only_login_by_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        titleBarLayout = findViewById(R.id.about_im_title_bar);
        // Defaults to 2 (the need-confirm entry) until a profile arrives and setUserInfo replaces
        // it.
        mJoinTypeIndex = 2;
        // setupViews must run before setUserInfoListener, because the listener's callback writes
        // into the views that setupViews looks up.
        setupViews();
        setUserInfoListener();
    }

    /**
     * Reads the full profile of the logged-in user from the IM SDK and hands the first entry to
     * setUserInfo; an error only shows a toast and leaves the rows as they were.
     */
    private void getUserInfo() {
        String loginUserId = V2TIMManager.getInstance().getLoginUser();
        List<String> userIDList = new ArrayList<>();
        userIDList.add(loginUserId);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                setUserInfo(userFullInfo);
            }
        });
    }

    /**
     * Builds the title bar, the allow-type label/value tables and every row listener; it only
     * looks views up and attaches handlers, leaving row values to setUserInfo and
     * getUserInfoByHttp.
     */
    private void setupViews() {
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setTitle("设置", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        joinTypeTextList.add(getResources().getString(R.string.allow_type_allow_any));
        joinTypeTextList.add(getResources().getString(R.string.allow_type_deny_any));
        joinTypeTextList.add(getResources().getString(R.string.allow_type_need_confirm));

        // allow types in the same order as the texts above: allow any, deny any, need confirm
        joinTypeIdList.add(0);
        joinTypeIdList.add(2);
        joinTypeIdList.add(1);

        modifyAllowTypeView = findViewById(R.id.modify_allow_type);
        modifyAllowTypeView.setCanNav(true);
        modifyAllowTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.add_rule));
                bundle.putStringArrayList("list", joinTypeTextList);
                // Passes the stored index so the picker opens with the current choice highlighted.
                bundle.putInt("default_select_item_index", mJoinTypeIndex);
                SelectionActivity.startListSelection(SettingActivity.this, bundle, new SelectionActivity.OnResultReturnListener() {
                    @Override
                    public void onReturn(Object index) {
                        // The returned object is the picked list position, e.g. 1 for deny-any,
                        // which updateProfile maps through joinTypeIdList to the value 2.
                        mJoinTypeIndex = (int) index;
                        updateProfile();
                    }
                });
            }
        });
        // These two rows open separate screens on top of this one; onResume reloads both sources
        // when the user comes back.
        change_phone = findViewById(R.id.change_phone);
        unfreeze_add_friend = findViewById(R.id.unfreeze_add_friend);
        modifyAllowTypeView.setCanNav(true);
        change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
            }
        });
        unfreeze_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UnfreezeAddFriendActivity.class);
                startActivity(intent);
            }
        });
        Tag_Profile_Custom_sappid=findViewById(R.id.Tag_Profile_Custom_sappid);
        Tag_Profile_Custom_sphone=findViewById(R.id.Tag_Profile_Custom_sphone);
        Tag_Profile_Custom_lock=findViewById(R.id.Tag_Profile_Custom_lock);
        Tag_New_Message_Remind=findViewById(R.id.Tag_New_Message_Remind);
        Tag_Profile_Custom_qrcode=findViewById(R.id.Tag_Profile_Custom_qrcode);
        Tag_Profile_Custom_card=findViewById(R.id.Tag_Profile_Custom_card);
        Tag_only_login_by_code=findViewById(R.id.Tag_only_login_by_code);
        // only react to switches toggled by the user, not to programmatic setChecked calls
        Tag_Profile_Custom_sappid.setCheckListener((buttonView, isChecked) -> {
            if (!Tag_Profile_Custom_sappid.getSwitchView().isPressed()) {
                return;
            }
            // Setting type 2 on the backend; the sphone and lock rows below use types 3 and 1, and
            // onCheckedChanged handles types 4 to 6.
            changeUserSetting(2,isChecked);
        });
        Tag_Profile_Custom_sphone.setCheckListener((buttonView, isChecked) -> {
            if (!Tag_Profile_Custom_sphone.getSwitchView().isPressed()) {
                return;
            }
            changeUserSetting(3,isChecked);
        });
        Tag_Profile_Custom_lock.setCheckListener((buttonView, isChecked) -> {
            if (!Tag_Profile_Custom_lock.getSwitchView().isPressed()) {
                return;
            }
            changeUserSetting(1,isChecked);
        });
        Tag_New_Message_Remind.setCheckListener((buttonView, isChecked) -> {
            if (!Tag_New_Message_Remind.getSwitchView().isPressed()) {
                return;
            }
            // This switch never reaches the backend or the IM profile; its state lives only in
            // local preferences, which setUserInfo reads back.
            CommonPreferences.saveNewMessageRemind(isChecked);
        });
        // These three rows go through the shared onCheckedChanged handler instead of per-row
        // lambdas.
        Tag_Profile_Custom_qrcode.setNewCheckListener(this);
        Tag_Profile_Custom_card.setNewCheckListener(this);
        Tag_only_login_by_code.setNewCheckListener(this);


    }

    /**
     * Subscribes to the SDK's self-profile change events so that later changes to the user's own
     * profile redraw the allow-type row through setUserInfo.
     */
    private void setUserInfoListener() {
        V2TIMSDKListener userInfoListener = new V2TIMSDKListener() {
            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                setUserInfo(info);
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(userInfoListener);
    }

    /**
     * Maps the SDK allow type back to a list position, the inverse of joinTypeIdList: 0 → index 0,
     * 2 → index 1, 1 → index 2. Any other value blanks the row and leaves mJoinTypeIndex
     * unchanged.
     */
    private void setUserInfo(V2TIMUserFullInfo userFullInfo) {

        modifyAllowTypeView.setContent(getResources().getString(R.string.allow_type_need_confirm));
        int allowType = userFullInfo.getAllowType();
        if (allowType == 0) {
            modifyAllowTypeView.setContent(getResources().getString(R.string.allow_type_allow_any));
            mJoinTypeIndex = 0;
        } else if (allowType == 2) {
            modifyAllowTypeView.setContent(getResources().getString(R.string.allow_type_deny_any));
            mJoinTypeIndex = 1;
        } else if (allowType == 1) {
            modifyAllowTypeView.setContent(getResources().getString(R.string.allow_type_need_confirm));
            mJoinTypeIndex = 2;
        } else {
            modifyAllowTypeView.setContent("");
        }
        // Also refreshes the local new-message switch; as a programmatic setChecked it is ignored
        // by that row's isPressed check, so nothing is saved again.
        Tag_New_Message_Remind.setChecked(
                (CommonPreferences.getNewMessageRemind()));
    }

    /**
     * Sends only the allow type in a fresh profile object. On error, getUserInfo reloads the
     * stored profile so the row and mJoinTypeIndex go back to the saved value. On success this
     * method does not change the row label itself.
     */
    private void updateProfile() {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setAllowType(joinTypeIdList.get(mJoinTypeIndex));
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                getUserInfo();
            }

            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "modifySelfProfile success");

            }
        });
    }
    private void changeSetting(String key, String value) {
        System.out.println("changeSetting");
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        HashMap<String ,byte[]> customInfo=new HashMap<>();
        customInfo.put(key,value.getBytes());

        v2TIMUserFullInfo.setCustomInfo(customInfo);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
            }

            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "modifySelfProfile success");

            }
        });
    }

    /**
     * Reloading both sources on every resume covers the first display and every return from the
     * screens opened by the rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("changeSetting onResume");
        getUserInfo();
        getUserInfoByHttp();
    }
    /**
     * Loads the backend settings with request code 1 and applies them to the six backend switches;
     * a failure only shows the error message as a toast.
     */
    public void getUserInfoByHttp() {
        HttpClient.getCurrUserInfo(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData result) {
                // Round-trips the data through a JSON string so that whatever object getData
                // returns is converted into UserSettingInfo by field name.
                UserSettingInfo userSettingInfo= JSON.parseObject(JSON.toJSONString(result.getData()),UserSettingInfo.class);
                if(userSettingInfo!=null){
                    // A switch turns on only when its field is exactly "1"; null, empty or any
                    // other value, such as "2", leaves it off. These are programmatic setChecked
                    // calls, so the three rows with isPressed checks do not post them back.
                    Tag_Profile_Custom_sappid.setChecked(!TextUtils.isEmpty(userSettingInfo.getAppSearch())&&userSettingInfo.getAppSearch().equals("1"));
                    Tag_Profile_Custom_sphone.setChecked(!TextUtils.isEmpty(userSettingInfo.getPhoneSearch())&&userSettingInfo.getPhoneSearch().equals("1"));
                    Tag_Profile_Custom_lock.setChecked(!TextUtils.isEmpty(userSettingInfo.getDeviceStatus())&&userSettingInfo.getDeviceStatus().equals("1"));
                    Tag_Profile_Custom_qrcode.setChecked(!TextUtils.isEmpty(userSettingInfo.getQrSearch())&&userSettingInfo.getQrSearch().equals("1"));
                    Tag_Profile_Custom_card.setChecked(!TextUtils.isEmpty(userSettingInfo.getCardSearch())&&userSettingInfo.getCardSearch().equals("1"));
                    Tag_only_login_by_code.setChecked(!TextUtils.isEmpty(userSettingInfo.getCodeLogin())&&userSettingInfo.getCodeLogin().equals("1"));
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }
    /**
     * Posts one backend setting change: type identifies the row and value encodes the new state,
     * e.g. turning the lock row on sends type 1 with value 1. A progress dialog is shown before
     * the call. On success the full setting set is re-fetched so every switch matches the server.
     */
    public void changeUserSetting(int type,boolean open) {
        BaseRequestBean body = new BaseRequestBean();
        body.addParams("type", type);
        // 1 = on, 2 = off
        body.addParams("value", open?1:2);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.changeUserSetting(body, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData result) {
                getUserInfoByHttp();
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    /**
     * Routes by view id: card → type 5, QR code → type 4, code login → type 6; other ids are
     * ignored.
     */
    @Override
    public void onCheckedChanged(LineControllerView view, CompoundButton buttonView, boolean isChecked) {
        int id = view.getId();
        if (id == R.id.Tag_Profile_Custom_card) {
            changeUserSetting(5,isChecked);
        } else if (id == R.id.Tag_Profile_Custom_qrcode) {
            changeUserSetting(4,isChecked);
        } else if (id == R.id.Tag_only_login_by_code) {
            changeUserSetting(6,isChecked);
        }
    }
}
