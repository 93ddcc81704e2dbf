/*
 * Tests line handling. It covers the list screen with default and custom lines, their delay column
 * and selection, and the first-open choice made on LoginActivity, both automatic and manual. Each
 * test gets a live BackendServer saved as the only default line. It also gets a dead URL on a port
 * that has been freed, which gives a line that always fails.
 */
package com.calviro.im.login.serverurl;

import static com.calviro.im.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.R;
import com.calviro.im.login.LoginActivity;
import com.calviro.im.widget.ManualInitServerUrlDialog;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlTest {
    private BackendServer server;
    private String dead;

    @Before
    public void localLines() throws Exception {
        server = BackendServer.start(0);
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so
        // requests to dead fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + closed.getLocalPort();
        }
        // The single default line is the live server. Custom lines are kept separately in
        // getServerUrlList, which starts empty.
        ServerUrlPreferences.saveCurrDefaultServerUrlList(new ArrayList<>(List.of(line("本机", server.url()))));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void customLinesNeedHttpFollowTheDefaultsAndTheSelectedOneCanBeDeleted() {
        Activity list = Robolectric.buildActivity(ServerUrlListActivity.class).setup().get();
        list.findViewById(R.id.btn_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("自建");
        ((EditText) dialog.findViewById(R.id.edit_url)).setText("ftp://127.0.0.1");
        // A URL that is not http or https is refused with a toast, and nothing is stored.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("线路地址必须要 http:// 或者 https:// 开头", ShadowToast.getTextOfLatestToast());
        assertTrue(ServerUrlPreferences.getServerUrlList().isEmpty());
        ((EditText) dialog.findViewById(R.id.edit_url)).setText(dead);
        dialog.findViewById(R.id.btn_submit).performClick();
        // The saved custom line is listed after the default one.
        assertEquals(List.of("默认", "自定义"), column(list, R.id.tvType));
        // Delay probes run in the background. The dead line settles on the timeout text, while the
        // live line shows digits followed by ms, for example 12ms.
        await(() -> column(list, R.id.tvDelay).get(1).equals("超时"));
        assertTrue(column(list, R.id.tvDelay).get(0).matches("\\d+ms"));
        for (int i = 0; i < 2; i++) {
            TextView delay = rows(list).getChildAt(i).findViewById(R.id.tvDelay);
            // Each delay badge uses the text colour with alpha 0x40: a text colour of 0xFF00AA00
            // gives a background of 0x4000AA00.
            assertEquals((delay.getCurrentTextColor() & 0xffffff) | 0x40000000,
                    ((GradientDrawable) delay.getBackground()).getColor().getDefaultColor());
        }

        // Tapping a row selects that line, and a newly built list shows the selection through
        // isSelected.
        rows(list).getChildAt(1).performClick();
        assertEquals("自建", ServerUrlPreferences.getSelectedServerUrl().name);
        Activity again = Robolectric.buildActivity(ServerUrlListActivity.class).setup().get();
        assertTrue(rows(again).getChildAt(1).isSelected());
        ((TitleBarLayout) again.findViewById(R.id.demo_select_title_bar)).getRightGroup().performClick();
        rows(again).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        assertEquals(List.of("本机"), column(again, R.id.tvName));
        // Deleting the selected custom line empties the custom list and leaves the default row
        // unselected.
        assertTrue(ServerUrlPreferences.getServerUrlList().isEmpty());
        assertFalse(rows(again).getChildAt(0).isSelected());
    }

    @Test
    public void firstOpenChoosesTheFastestLineOfTheFastUrlsList() {
        // Math.random()*254 truncates to 0–253, so the last byte is 1–254. The server then listens
        // on port 80 of that loopback host.
        String host = "127.80.0." + (1 + (int) (Math.random() * 254));
        BackendServer fast = BackendServer.start(host, 80);
        // pdns.hosts pairs the name mock2.example with that host. The lines command hands the
        // server two named lines, one dead and one live, and the property is cleared in finally.
        System.setProperty("pdns.hosts", "mock2.example=" + host);
        fast.command("lines 死线=" + dead + " 本机=" + server.url());
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(R.id.tvMessage);
            // Waits until the message no longer starts with the in-progress prefix, which means
            // the line choice has finished.
            await(() -> !message.getText().toString().startsWith("正在"));
            assertEquals("已自动选择最佳路线", message.getText().toString());
            assertEquals(2, ServerUrlPreferences.getCurrDefaultServerUrlList().size());
            // Both lines are saved and the live one is selected, because the dead line never
            // answers.
            assertEquals(server.url(), ServerUrlPreferences.getSelectedServerUrl().url);
            IconicsDrawable icon = (IconicsDrawable) ((IconicsImageView) dialog.findViewById(R.id.iivIcon)).getDrawable();
            // The icon must be drawn with an icon-font typeface, not the default one.
            assertNotEquals(Typeface.DEFAULT, icon.getTypeface());
            // After one second of looper time, the result dialog is expected to close itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isShowing());
        } finally {
            System.clearProperty("pdns.hosts");
            fast.stop();
        }
    }

    @Test
    public void aFailedFirstChoiceOpensTheManualOne() {
        // Only the dead line is offered, so the automatic choice fails.
        ServerUrlPreferences.saveCurrDefaultServerUrlList(new ArrayList<>(List.of(line("死线", dead))));
        Robolectric.buildActivity(LoginActivity.class).setup();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        await(() -> !message.getText().toString().startsWith("正在"));
        assertEquals("线路加载失败，请手动选择", message.getText().toString());
        // One second later the failure dialog gives way to ManualInitServerUrlDialog. Idling lays
        // out its list before the first row is picked and confirmed with OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog manual = ShadowDialog.getLatestDialog();
        assertTrue(manual instanceof ManualInitServerUrlDialog);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) manual.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        manual.findViewById(R.id.btn_ok).performClick();
        // A manual pick is stored even for the dead line, and OK closes the dialog.
        assertEquals(dead, ServerUrlPreferences.getSelectedServerUrl().url);
        assertFalse(manual.isShowing());
    }

    private static ServerUrlBean line(String name, String url) {
        ServerUrlBean bean = new ServerUrlBean();
        bean.id = name;
        bean.name = name;
        bean.url = url;
        return bean;
    }

    /**
     * Each lookup idles first, so the rows reflect the last change before they are read.
     */
    private static RecyclerView rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> column(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(activity).getChildCount(); i++) {
            View row = rows(activity).getChildAt(i);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

}
