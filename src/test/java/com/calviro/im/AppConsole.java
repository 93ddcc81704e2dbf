/*
 * Drives the app by hand under Robolectric. It keeps its own stack of activity controllers, with a
 * parallel list of request codes, and moves activities through their lifecycle itself. Each stdin
 * line goes to run, which acts on the open dialog if there is one and on the top activity
 * otherwise. After a command that may change the screen, settle advances the main looper and calls
 * follow until nothing changes, then print dumps the visible view tree.
 */
package com.calviro.im;

import static com.calviro.im.TestApp.dialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.calviro.im.widget.AutoSetServerUrlDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * The phone's screen and touch for the README run command (scripts/run.sh): starts the backend
 * stand-in, points the app's line at it, launches the launcher and reads commands from stdin.
 * Not a test: surefire doesn't pick it up by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request code of the stack entry at the same index; a negative code means its result goes
     * to nobody.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    private BackendServer server;
    /**
     * The last start aimed at another app, kept so the pick command can answer it.
     */
    private ShadowActivity.IntentForResult picker;
    /**
     * The wall-clock time up to which the main looper has been advanced.
     */
    private long clock;

    @Test
    public void run() throws Exception {
        // The fast URL http://mock2.example/... names port 80: the stand-in answers there on a loopback
        // address of its own, which the DNS stand-in gives that host.
        String host = "127.80." + (int) (Math.random() * 256) + "." + (1 + (int) (Math.random() * 254));
        try {
            server = BackendServer.start(host, 80);
            System.setProperty("pdns.hosts", "mock2.example=" + host);
        } catch (IllegalStateException notRoot) {
            server = BackendServer.start(Integer.getInteger("server.port", 0));
        }
        ServerUrlBean line = new ServerUrlBean();
        line.id = "local";
        line.name = "本机";
        line.url = server.url();
        // The new line is both the selected line and the only one in the saved default list.
        ServerUrlPreferences.serverUrlSelected(line);
        ServerUrlPreferences.saveCurrDefaultServerUrlList(new ArrayList<>(List.of(line)));
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher gets request code -1, so its finishing delivers no result.
        push(Robolectric.buildActivity(activityClass(launcher.getComponent().getClassName()), launcher), -1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        clock = System.currentTimeMillis();
        settle();
        // The first open's automatic line choice shows its result, then closes itself.
        if (dialog() instanceof AutoSetServerUrlDialog) print();
        while (dialog() instanceof AutoSetServerUrlDialog) settle();
        print();
        // Runs until stdin ends or a line reads quit; a failing command prints its exception and
        // the loop goes on.
        for (String cmd; (cmd = in.readLine()) != null && !cmd.trim().equals("quit"); ) {
            try {
                if (run(cmd.trim())) {
                    settle();
                    print();
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
        server.stop();
    }

    private boolean run(String cmd) throws Exception {
        // A limit of 3 keeps the rest of the line as the third word, so type can enter text that
        // holds spaces.
        String[] words = cmd.split("\\s+", 3);
        // An open dialog takes the input instead of the activity under it.
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        switch (words[0]) {
            case "click":
                // substring(6) skips "click ", so the key may itself hold spaces, as a button text
                // can.
                View view = find(root, cmd.substring(6).trim());
                if (view == null) throw new IllegalArgumentException("no view " + cmd.substring(6));
                // A touch lands on the nearest clickable view that holds the one named.
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                return true;
            case "type":
                ((EditText) find(root, words[1])).setText(words.length > 2 ? words[2] : "");
                return true;
            case "back":
                if (dialog() != null) dialog().onBackPressed();
                else top().onBackPressed();
                return true;
            case "start":
                String[] parts = cmd.split("\\s+");
                Intent intent = new Intent(top(), activityClass(parts[1]));
                for (int i = 2; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    intent.putExtra(kv[0], kv[1]);
                }
                top().startActivity(intent);
                return true;
            case "swipe":
                // A finger drawn up the named view, bottom to top: scrolls a list, at its end pulls up to load more.
                Rect shown = new Rect();
                find(root, words[1]).getGlobalVisibleRect(shown);
                long t = SystemClock.uptimeMillis();
                // Twelve events 10 ms apart: a down at bottom-1, ten moves each a tenth of the
                // height higher, and an up where the last move ended. With bottom 300 and height
                // 101, y goes 299, 289 … 199, and the up stays at 199.
                for (int i = 0; i <= 11; i++) {
                    root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP
                            : MotionEvent.ACTION_MOVE, shown.exactCenterX(), shown.bottom - 1 - (shown.height() - 1) * Math.min(i, 10) / 10f, 0));
                }
                return true;
            case "screen":
                return true;
            case "server":
                // The line goes to the server as is; returning false skips settle and print
                // because the app was not touched.
                server.command(cmd.substring(6).trim());
                return false;
            case "group": // the IM service's side: a group and its members
                String[] ids = cmd.split("\\s+");
                // Registers group ids[1] on the IM side with ids[2] onward as its members.
                com.tencent.imsdk.v2.V2TIMManager.putGroup(ids[1], null, java.util.Arrays.copyOfRange(ids, 2, ids.length));
                return false;
            case "pick":
                // Answers the stored start for another app with RESULT_OK and the file's URI,
                // delivered to the top activity; with no such start yet, picker is null and the
                // loop prints the error.
                shadowOf(top()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]))));
                return true;
            default:
                System.out.println("click <id|text|hint> | type <id|hint> <text> | swipe <id> | back | start <Activity> [k=v ...] | screen | server <line> | group <id> <member ...> | pick <file> | quit");
                return false;
        }
    }

    /** Runs the main looper, its clock following the real one, until the app's background work and the activities it starts settle. */
    private void settle() throws InterruptedException {
        // Stops after ten rounds in a row with nothing to follow, about half a second of quiet;
        // any change resets the count.
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(50);
            // Advancing by the real time since the last round makes delayed posts fire after the
            // delay they asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - clock));
            clock = System.currentTimeMillis();
            quiet = follow() ? 0 : quiet + 1;
        }
    }

    private boolean follow() {
        boolean changed = false;
        // The instrumentation keeps one queue of started activities for the whole app.
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            // Taking the same start from the plain list as well keeps Robolectric's two lists of
            // started intents in step.
            shadowOf(top()).getNextStartedActivity();
            // An intent with no component targets another app; it is only printed and remembered
            // in picker.
            if (next.intent.getComponent() != null) start(next.intent, next.requestCode);
            else System.out.println("(for another app: " + (picker = next).intent.getAction() + " " + next.intent.getType() + ")");
            changed = true;
        }
        // Walking from the top down keeps the indices of entries not yet visited valid when one is
        // removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean onTop = i == stack.size() - 1;
                // Only the top activity is resumed, so only it needs pause and stop before
                // destroy.
                ActivityController<? extends Activity> gone = stack.remove(i);
                (onTop ? gone.pause().stop() : gone).destroy();
                int requestCode = requestCodes.remove(i);
                // A result goes to the activity just below, and only when this one was started for
                // a result.
                if (requestCode >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(activity.getIntent(),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                // After the removal, i equals the size only when the removed entry was the top, so
                // the new top is resumed.
                if (!stack.isEmpty() && i == stack.size()) stack.get(i - 1).resume();
                changed = true;
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has no activity left)");
            System.exit(0);
        }
        return changed;
    }

    private void start(Intent intent, int requestCode) {
        // FLAG_ACTIVITY_CLEAR_TASK destroys every stacked activity without pausing it and forgets
        // the request codes.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).destroy();
            requestCodes.clear();
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        push(Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent), requestCode);
    }

    private void push(ActivityController<? extends Activity> controller, int requestCode) {
        // setup runs the activity through create, start and resume, so it is live when it lands on
        // top.
        stack.add(controller.setup());
        requestCodes.add(requestCode);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // Accepts a full class name, or a simple name matched as a suffix after a dot, and
                // takes the first manifest entry that fits.
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    return (Class<? extends Activity>) Class.forName(info.name);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Searches depth-first, parent before children, skipping hidden subtrees, and matches on
        // resource id name, text or hint; the first match wins.
        if (key.equals(idName(view)) || view instanceof TextView && (key.equals(((TextView) view).getText().toString())
                || key.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // Ids the app makes itself (View.generateViewId, from 1) name no resource.
            return view.getId() >= 0x01000000 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void print() {
        System.out.println("== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "");
        if (dialog() != null) {
            System.out.println("== dialog");
            print(dialog().getWindow().getDecorView(), "");
        }
        // ShadowToast keeps the latest toast, so it is printed again on every screen until a newer
        // one replaces it.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        String id = idName(view);
        if (id != null && !id.startsWith("action_bar") && !id.equals("content")) line.append('#').append(id).append(' ');
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) line.append('"').append(text.getText()).append("\" ");
            // A hint is shown only while the field is empty, as it is on screen.
            if (text.getHint() != null && text.getText().length() == 0) line.append("hint:").append(text.getHint()).append(' ');
        }
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ");
        if (!view.isEnabled()) line.append("(disabled) ");
        boolean shown = line.length() > 0;
        if (shown) System.out.println(indent + line.toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are indented only under a line that was printed, so unnamed containers
                // add no depth: a plain layout holding an "OK" text prints that text at the
                // layout's own indent.
                print(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }
}
