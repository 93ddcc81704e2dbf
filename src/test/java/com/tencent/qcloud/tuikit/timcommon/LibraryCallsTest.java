/*
 * Checks shared helpers that other screens call, each on views built in code inside a bare
 * activity rather than through a real screen. setUp logs the IM SDK in as u1 so lookups can be
 * answered. CustomInfoUtil is then driven with stored group or user custom info, and its effect is
 * read from a title and two icons. The dialog and divider tests build their widget directly and
 * count what happens: listener calls or draw calls.
 */
package com.tencent.qcloud.tuikit.timcommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.widget.NoLastDividerDecoration;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.timcommon.dialog.MyCommonAlertDialog;
import com.tencent.qcloud.tuikit.timcommon.util.CustomInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The library calls made for pages outside this tree (the chat): CustomInfoUtil, MyCommonAlertDialog, NoLastDividerDecoration. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * Host for every view and dialog; setup takes it through its lifecycle so views can be
     * inflated and dialogs shown.
     */
    private Activity activity;
    private TextView title;
    /**
     * Both icons start visible as new views, so any GONE result comes from the util.
     */
    private ImageView vip, good;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        title = new TextView(activity);
        vip = new ImageView(activity);
        good = new ImageView(activity);
        // The login result is ignored, so a failed login shows up only as wrong assertions later.
        V2TIMManager.getInstance().initSDK(activity, 1400000001, null, null);
        V2TIMManager.getInstance().login("u1", "sig", callback());
    }

    /**
     * A callback that ignores both outcomes.
     */
    private static V2TIMCallback callback() {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
    }

    /**
     * Keys and values alternate. An odd count throws on the missing value, and values become bytes
     * in the default charset.
     */
    private static Map<String, byte[]> info(String... kv) {
        Map<String, byte[]> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1].getBytes());
        return map;
    }

    private void show(boolean group, String id) {
        CustomInfoUtil.showCustomStyleById(group, id, activity, title, vip, good);
        // Idles the main looper so any updates the util posts land before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupInfoSetsVipGoodNumberAndNameColour() {
        // Group keys: higher_status, good_number and a name_colour given as hex without a leading
        // hash.
        V2TIMManager.putGroup("g1", info("higher_status", "3", "good_number", "1", "name_colour", "ff0000"), "u1");
        show(true, "g1");
        assertEquals(View.VISIBLE, vip.getVisibility());
        assertEquals(View.VISIBLE, good.getVisibility());
        assertEquals(Color.RED, title.getCurrentTextColor());
        // A group with no custom info resets both icons and the title colour, so the util must
        // undo g1's settings on reused views.
        V2TIMManager.putGroup("g2", null, "u1");
        show(true, "g2");
        assertEquals(View.GONE, vip.getVisibility());
        assertEquals(View.GONE, good.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.black_font_color), title.getCurrentTextColor());
    }

    @Test
    public void userInfoSetsGoodNumberAndColourButNeverVip() {
        // Before any custom info is set, u1 has no good number.
        show(false, "u1");
        assertEquals(View.GONE, good.getVisibility());
        V2TIMUserFullInfo patch = new V2TIMUserFullInfo();
        // Users are read from other keys, num and a color with a leading hash, and their
        // higher_status is ignored.
        patch.setCustomInfo(info("num", "1", "color", "#00ff00", "higher_status", "5"));
        V2TIMManager.getInstance().setSelfInfo(patch, callback());
        show(false, "u1");
        assertEquals(View.GONE, vip.getVisibility());
        assertEquals(View.VISIBLE, good.getVisibility());
        assertEquals(Color.GREEN, title.getCurrentTextColor());
    }

    @Test
    public void alertDialogCallsTheListenerForBothButtonsAndColoursByType() {
        // An array so the anonymous listener can append to it; the final text shows that both
        // callbacks ran, in click order.
        String[] heard = {""};
        MyCommonAlertDialog dialog = new MyCommonAlertDialog(activity);
        dialog.init(true, "标题", "内容", "确定", "取消", new MyCommonAlertDialog.AlertDialogListener() {
            @Override
            public void onOK() {
                heard[0] += "ok ";
            }

            @Override
            public void onCancel() {
                heard[0] += "cancel";
            }
        });
        dialog.setDialogType(MyCommonAlertDialog.DIALOG_TYPE_ERROR);
        dialog.show();
        TextView dialogTitle = dialog.findViewById(R.id.tv_dialog_title);
        assertEquals(activity.getResources().getColor(R.color.red), dialogTitle.getCurrentTextColor());
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        dialog.findViewById(R.id.tv_dialog_negative).performClick();
        assertEquals("ok cancel", heard[0]);
        // Changing the type after show recolours the title already on screen.
        dialog.setDialogType(MyCommonAlertDialog.DIALOG_TYPE_NORMAL);
        assertEquals(activity.getResources().getColor(R.color.black), dialogTitle.getCurrentTextColor());
        MyCommonAlertDialog single = new MyCommonAlertDialog(activity);
        // With no negative text and no listener, the negative button is hidden.
        single.init(false, "标题", "内容", "知道了", null, null);
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.tv_dialog_negative).getVisibility());
    }

    @Test
    public void dividerIsDrawnUnderEveryRowButTheLast() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows of fixed height so all three are laid out as children, which the count
                // below checks.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Lays the list out so onDraw has children to walk.
        shadowOf(Looper.getMainLooper()).idle();
        int[] drawn = {0};
        NoLastDividerDecoration decoration = new NoLastDividerDecoration(activity, RecyclerView.VERTICAL);
        // draw is overridden only to count calls; nothing is painted.
        decoration.setDrawable(new ColorDrawable(Color.GRAY) {
            @Override
            public void draw(@NonNull Canvas canvas) {
                drawn[0]++;
            }
        });
        list.addItemDecoration(decoration);
        // Called directly with a blank canvas and an empty state instead of waiting for a frame.
        decoration.onDraw(new Canvas(), list, new RecyclerView.State());
        assertEquals(3, list.getChildCount());
        // Three rows and two dividers: none is drawn under the last row.
        assertEquals(2, drawn[0]);
    }
}
