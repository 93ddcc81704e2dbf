/*
 * Styles a name row from custom info stored on an IM group or user: an optional VIP badge, an
 * optional good-number badge and a custom name colour. showCustomStyleById first hides both badges
 * and resets the title colour, then fetches the profile asynchronously through the IM SDK and
 * applies setCustomStyle in the success callback; on error the reset state stays.
 * showCustomStyleByCustomIfo does the same synchronously with a custom-info map the caller already
 * holds. setCustomStyle reads different keys for groups and users, and getVipIconByLevel maps a
 * level to its badge drawable.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CustomInfoUtil {

    /**
     * Either badge view may be null and is then skipped, while titleTv and context are used
     * without checks.
     */
    public static void showCustomStyleById(boolean isGroup, String id, Context context, TextView titleTv, ImageView iconVip, ImageView iconGoodNum){
        if (iconVip!=null){
            iconVip.setVisibility(View.GONE);
        }
        if (iconGoodNum!=null){
            iconGoodNum.setVisibility(View.GONE);
        }
        titleTv.setTextColor(context.getResources().getColor(R.color.black_font_color));
        if (isGroup){
            // Only the first result is used, because exactly one id is requested.
            V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList(id), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> list) {
                    if (list.size()>0){
                        setCustomStyle(true,list.get(0).getGroupInfo().getCustomInfo(),context,titleTv,iconVip,iconGoodNum);
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }else {
            V2TIMManager.getInstance().getUsersInfo(Arrays.asList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> list) {
                    if (list!=null&&list.size()!=0){
                        setCustomStyle(false,list.get(0).getCustomInfo(),context,titleTv,iconVip,iconGoodNum);
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });

        }


    }

    /**
     * Each byte-valued entry is decoded with the platform default charset; missing keys keep the
     * defaults of no badges, an empty url and colour, and level 0.
     */
    private static void setCustomStyle(boolean isGroup,Map<String, byte[]> customInfo, Context context, TextView titleTv, ImageView iconVip, ImageView iconGoodNum) {
        boolean showVip = false;
        boolean showGoodNum = false;
        String iconUrl = "";
        String nameColor = "";
        int vipLevel = 0;
        System.out.println("customInfo --"+ JSONObject.toJSONString(customInfo));

        // Groups and users use different keys: groups read higher_status, good_number, icon_url
        // and name_colour, users read num, icon and color, so only groups can show the VIP badge.
        if (isGroup){
            if (customInfo.containsKey("higher_status")){
                String vipLevelStr = new String(customInfo.get("higher_status"));
                if (!TextUtils.isEmpty(vipLevelStr)) {
                    // For example a higher_status of "3" gives level 3, which shows the badge with
                    // the vip3 drawable; a level of 0 or less keeps it hidden.
                    vipLevel = StringUtils.string2Int(vipLevelStr);
                    showVip = vipLevel>0?true:false;
                }
            }
            if (customInfo.containsKey("good_number")){
                String goodNumber = new String(customInfo.get("good_number"));
                System.out.println("customInfo-----isGroup------goodNumber-"+goodNumber);
                // Only the exact string "1" turns the good-number badge on.
                if (!TextUtils.isEmpty(goodNumber) && goodNumber.equals("1")) {
                    showGoodNum = true;
                }
            }
            if (customInfo.containsKey("icon_url")){
                iconUrl = new String(customInfo.get("icon_url"));
                System.out.println("customInfo-----isGroup------icon_url-"+iconUrl);
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = "";
                }
            }

            if (customInfo.containsKey("name_colour")){
                nameColor = new String(customInfo.get("name_colour"));
                System.out.println("customInfo-----isGroup------name_colour-"+nameColor);
                if (TextUtils.isEmpty(nameColor)) {
                    nameColor = "";
                }
            }

        }else {

            if (customInfo.containsKey("num")){
                String goodNumber = new String(customInfo.get("num"));
                System.out.println("customInfo-----isNotGroup------goodNumber-"+goodNumber);
                if (!TextUtils.isEmpty(goodNumber) && goodNumber.equals("1")) {
                    showGoodNum = true;
                }
            }
            if (customInfo.containsKey("icon")){
                iconUrl = new String(customInfo.get("icon"));
                System.out.println("customInfo-----isNotGroup------icon_url-"+iconUrl);
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = "";
                }
            }
            if (customInfo.containsKey("color")){
                nameColor = new String(customInfo.get("color"));
                System.out.println("customInfo-----isNotGroup------name_color-"+nameColor);
                if (TextUtils.isEmpty(nameColor)) {
                    nameColor = "";
                }
            }
        }

        if (iconVip != null) {
            iconVip.setVisibility(showVip?View.VISIBLE:View.GONE);

            // The drawable is set even while the badge is hidden; level 0 falls back to vip1 in
            // getVipIconByLevel.
            iconVip.setImageResource(getVipIconByLevel(vipLevel));
        }

        if (iconGoodNum != null) {
            iconGoodNum.setVisibility(showGoodNum?View.VISIBLE:View.GONE);
            // Without a custom icon url a bundled group or friend badge is shown; otherwise the
            // url is loaded through GlideEngine.
            if (TextUtils.isEmpty(iconUrl)) {
                if (isGroup){
                    iconGoodNum.setImageResource(R.drawable.good_qun);
                }else {
                    iconGoodNum.setImageResource(R.drawable.good_haoyou);
                }
            } else {
                GlideEngine.loadImage(iconGoodNum, iconUrl, null);
            }
        }
        // The custom name colour applies only together with a good number; otherwise the title
        // goes back to the default black font colour.
        if (showGoodNum){
            if (TextUtils.isEmpty(nameColor)){
                titleTv.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
            }else {
                try {
                    // A "#" is prepended when missing, so "FF0000" and "#FF0000" both parse; a
                    // value parseColor rejects, such as "zz" becoming "#zz", falls back to
                    // read_dot_bg.
                    titleTv.setTextColor(Color.parseColor((nameColor.contains("#")?"":"#")+nameColor));
                }catch (Exception exception){
                    titleTv.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
                }


            }
        }else {
            titleTv.setTextColor(context.getResources().getColor(R.color.black_font_color));
        }
    }


    /**
     * Unlike showCustomStyleById this needs no SDK call; the title colour is not reset first, but
     * setCustomStyle sets it on every path.
     */
    public static void showCustomStyleByCustomIfo(boolean isGroup,Map<String, byte[]> customInfo, Context context, TextView titleTv, ImageView iconVip, ImageView iconGoodNum){
        if (iconVip!=null){
            iconVip.setVisibility(View.GONE);
        }
        if (iconGoodNum!=null){
            iconGoodNum.setVisibility(View.GONE);
        }
        setCustomStyle(isGroup,customInfo, context, titleTv, iconVip, iconGoodNum);
    }



    /**
     * Levels 1 to 9 map to their own drawable; any other value, such as 0 or 10, falls back to
     * vip1.
     */
    public static int getVipIconByLevel(int vipLevel) {
        switch (vipLevel) {
            case 1:
                return R.drawable.vip1;
            case 2:
                return R.drawable.vip2;
            case 3:
                return R.drawable.vip3;
            case 4:
                return R.drawable.vip4;
            case 5:
                return R.drawable.vip5;
            case 6:
                return R.drawable.vip6;
            case 7:
                return R.drawable.vip7;
            case 8:
                return R.drawable.vip8;
            case 9:
                return R.drawable.vip9;
            default:
                return R.drawable.vip1;
        }
    }
}
