package com.valvavia.onlinedelivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from a command line and plays the device's part: launches the
 * manifest's launcher activity, starts each activity the app asks for, passes taps, typed text and
 * back presses read as commands from standard input, and prints the visible screen.
 *
 * <pre>
 * tap ID [N]      click the (N-th shown) view with that id name, or the row around it that takes the click
 * type ID TEXT    set the text of that view (a rating bar's stars)
 * swipe ID [N]    swipe across that list or scrolling view, on to the rows that did not fit
 * enter ID        press the keyboard's action key on that field
 * pick FILE       answer the picker the app opened with that file, as the gallery does
 * back            press back (a shown dialog takes it first)
 * wait SECONDS    let time pass (delayed posts and network answers arrive)
 * grant PERMISSION the device's permission dialog answered yes ({@link PermissionDialog})
 * gps LAT LNG     a location fix from the device's GPS ({@link GpsProvider})
 * network off|on  the device's connection lost or back ({@link NetworkConnection})
 * push KEY=VALUE.. hand a push message with that data to the app's messaging service, as Firebase does
 * notification    open the latest posted notification (its content intent), as a tap in the shade does
 * screen          print the visible screen
 * quit            stop
 * </pre>
 * The map, the Play Store, push delivery, Places and the geocoder are the stand-ins beside this class;
 * -Dapp.update.version=N makes the Play Store offer version N.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMapView.class, ShadowPlayStore.class, ShadowPlayReview.class, ShadowPlaces.class, ShadowPlaces.Geocoding.class},
        instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.play.core.appupdate", "com.google.android.play.core.review"})
public class AppLauncher {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Runnable> results = new HashMap<>();
    private int toasts;
    private Activity picker;
    private Intent pickerIntent;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "app ran" : "app failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // a device's package is signed; Robolectric's is not
        Shadows.shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
            new android.content.pm.Signature[] {new android.content.pm.Signature("0102030405")};
        if (System.getProperty("api.base.url", "").isEmpty()) {
            String base = com.valvavia.onlinedelivery.backend.BackendServer.start(Integer.getInteger("backend.port", 0)).baseUrl();
            System.setProperty("api.base.url", base);
            System.out.println("== backend stand-in at " + base);
        }
        // a phone in the stand-in's town keeps its time zone
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(com.valvavia.onlinedelivery.backend.BackendServer.loadSeed(null).getAsJsonObject("settings").get("timezone").getAsString()));
        ShadowMapView.install();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        start(new Intent(main).setClassName(ctx, found.get(0).activityInfo.name));
        settle(Long.getLong("app.seconds", 3L));
        screen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].isEmpty()) continue;
            try {
            switch (cmd[0]) {
                case "quit": return;
                case "screen": break;
                case "wait": settle(Long.parseLong(cmd[1])); break;
                case "back": back(); settle(1); break;
                case "tap": clickable(find(cmd[1], cmd.length > 2 ? Integer.parseInt(cmd[2]) : 1)).performClick(); settle(2); break;
                case "type": LauncherParts.type(find(cmd[1], 1), cmd.length > 2 ? cmd[2] : ""); settle(1); break;
                case "swipe": LauncherParts.swipe(find(cmd[1], cmd.length > 2 ? Integer.parseInt(cmd[2]) : 1)); settle(1); break;
                case "enter": LauncherParts.enter(find(cmd[1], 1)); settle(2); break;
                case "pick": pick(cmd[1]); settle(2); break;
                case "grant": PermissionDialog.grant(top(), cmd[1]); settle(1); break;
                case "gps": GpsProvider.fix(Double.parseDouble(cmd[1]), Double.parseDouble(cmd[2])); settle(2); break;
                case "network": NetworkConnection.set(cmd[1].equals("on")); settle(2); break;
                case "push": FirebasePush.deliver(line.trim().substring(4)); settle(1); break;
                case "notification": FirebasePush.openLatest(); settle(3); break;
                default: System.out.println("? commands: tap ID [N] | type ID TEXT | swipe ID [N] | enter ID | pick FILE | back | wait S | grant PERMISSION | gps LAT LNG | network off|on | push K=V.. | notification | screen | quit"); continue;
            }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println("== " + cmd[0] + ": " + e.getMessage());
                continue;
            }
            screen();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            askedFor(intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        System.out.println("== starting " + name);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("== the app asked for " + name + ", which is not in this build");
            return;
        }
        // The screen it covers is paused and stopped, as a device does.
        ActivityController<? extends Activity> covered = stack.isEmpty() ? null : stack.peek().pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (covered != null) covered.stop();
    }

    /** Lets time pass on the main looper, starting the activities the app asks for meanwhile. */
    private void settle(long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) startFor(next);
            while (!stack.isEmpty() && (stack.peek().get().isFinishing() || stack.peek().get().isDestroyed())) {
                Runnable result = results.remove(stack.pop().pause().stop().destroy().get());
                if (result != null) result.run();
                if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().restart().resume();
            }
            // A screen that finished under the top one, already stopped when it was covered, is destroyed too, as a device does.
            stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && !c.get().isDestroyed() && c.destroy() != null);
        }
    }

    /** Starts what the app asked for; an activity started for a result hands it to the one that asked, when it finishes. */
    private void startFor(Intent next) throws ClassNotFoundException {
        Activity requester = stack.isEmpty() ? null : top();
        ShadowActivity.IntentForResult asked = requester == null ? null : Shadows.shadowOf(requester).getNextStartedActivityForResult();
        start(next);
        if (asked != null && asked.requestCode >= 0 && top() != requester) {
            ShadowActivity child = Shadows.shadowOf(top());
            results.put(top(), () -> Shadows.shadowOf(requester).receiveResult(next, child.getResultCode(), child.getResultIntent()));
        }
    }

    /** An intent without a class: an activity of the app that answers it, or another app's (printed; a picker waits for pick). */
    private void askedFor(Intent intent) throws ClassNotFoundException {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ResolveInfo own = ctx.getPackageManager().resolveActivity(new Intent(intent).setPackage(ctx.getPackageName()), 0);
        if (own != null) {
            start(new Intent(intent).setClassName(ctx, own.activityInfo.name));
            return;
        }
        System.out.println("== the app asked for " + LauncherParts.describe(intent));
        if (LauncherParts.isPicker(intent) && !stack.isEmpty()) {
            picker = top();
            pickerIntent = intent;
        }
    }

    private void pick(String file) {
        if (picker == null) throw new IllegalArgumentException("no picker is open");
        Shadows.shadowOf(picker).receiveResult(pickerIntent, Activity.RESULT_OK, LauncherParts.picked(file));
        picker = null;
    }

    /** Back goes to the top window: the top activity's last shown dialog, or the activity. */
    private void back() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (onTop(d)) shown = d;
        if (shown != null) shown.onBackPressed();
        else top().onBackPressed();
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity is open");
        return stack.peek().get();
    }

    /** A shown dialog is on screen while its own activity is the top one, as its window sits on that activity's. */
    private boolean onTop(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return d.isShowing() && (!(c instanceof Activity) || c == top());
    }

    /** The windows on screen, the top one first: the top activity's shown dialogs (once each, however often shown), then the activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (onTop(d) && !roots.contains(d.getWindow().getDecorView())) roots.add(0, d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String idName, int n) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        int system = a.getResources().getIdentifier(idName, "id", "android");
        List<View> found = new ArrayList<>();
        for (View root : windows()) collect(root, id, system, found);
        if (id + system == 0 || found.size() < n) throw new IllegalArgumentException("no view " + idName + " (" + n + ") on " + a.getClass().getSimpleName());
        return found.get(n - 1);
    }

    private static void collect(View v, int id, int system, List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && (v.getId() == id || v.getId() == system)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, system, found);
    }

    /** A touch on a view that takes no click goes to the nearest view around it that does, as on a device. */
    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p.isClickable()) return p;
        return v;
    }

    private void screen() {
        toasts = LauncherParts.printToasts(RuntimeEnvironment.getApplication(), toasts);
        if (stack.isEmpty()) {
            System.out.println("== no activity is open");
            return;
        }
        System.out.println("== screen: " + top().getClass().getName());
        for (View root : windows()) dump(root, "");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        String hint = v instanceof EditText && ((EditText) v).getHint() != null ? " hint=\"" + ((EditText) v).getHint() + "\"" : "";
        if (v instanceof WebView) hint = " url=" + Shadows.shadowOf((WebView) v).getLastLoadedUrl();
        String state = LauncherParts.state(v);
        if (!id.isEmpty() || !text.isEmpty() || !state.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text + hint + state);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
