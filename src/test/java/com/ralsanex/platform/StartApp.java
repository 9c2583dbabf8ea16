/*
 * Drives the app from one entry activity. firstIntent builds the starting intent from system
 * properties, launch builds an activity and records it, follow chases the intents each activity
 * starts, and start clicks the named views with a follow after each click. Clicks are looked up on
 * whichever activity was launched last. The shot counter numbers every record, so the written
 * files sort in the order the screens appeared.
 */
package com.ralsanex.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;

/**
 * The start command (see README): runs the app in Robolectric as Android would. The Application
 * the manifest names is created by Robolectric; this starts the launcher activity (or the one
 * named by -Dstart.activity, with -Dstart.extras=key=value,...), follows the activities each one
 * starts, clicks the views named by -Dstart.click=id,id (ids by resource name), and writes the
 * view tree and a PNG of every screen shown into target/start/. The stand-in server (ServerRule)
 * answers the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * A class rule, so the servers and proxy are up before Robolectric runs any of the app's
     * requests.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Bounds a single follow call so activities that keep starting each other cannot loop forever;
     * after 8 launches the last activity is returned.
     */
    private static final int MAX_HOPS = 8;
    /**
     * Set -Dstart.outDir to write elsewhere; the directory is created at the start of the run.
     */
    private final File out = new File(System.getProperty("start.outDir", "target/start"));
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the system property start.later equals the string
        // true, ignoring case.
        if (Boolean.getBoolean("start.later")) {
            // a later launch: the privacy terms were accepted before, so the SDKs start as
            // LejuApplication.onCreate starts them when the guide flag is set
            com.ralsanex.platform.data.prefs.SpUtil.putValue("com.ralsanex.platform.USR_GUIDE",
                    com.ralsanex.platform.share.DeviceUtil.getAppVersion(context));
            com.ralsanex.platform.util.AppInitializer.init(context);
        }
        Intent intent = firstIntent(context);
        Activity activity = launch(intent);
        activity = follow(activity);
        String clicks = System.getProperty("start.click", "");
        for (String name : clicks.split(",")) {
            // An empty start.click splits into one empty string, and a trailing comma leaves a
            // blank entry, so blank names are skipped.
            if (name.isBlank()) continue;
            // getIdentifier returns 0 for an unknown name, which leads to a null view and the
            // exception below.
            int id = activity.getResources().getIdentifier(name.trim(), "id", context.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null) throw new IllegalArgumentException("no view with id " + name + " on " + activity);
            view.performClick();
            idle();
            // A click may start another activity, and following it makes the next name resolve on
            // that screen.
            activity = follow(activity);
        }
    }

    private Intent firstIntent(Context context) {
        String name = System.getProperty("start.activity", "");
        Intent intent;
        // Without start.activity, the launcher activity is resolved from the manifest, and the
        // first match is used if there are several.
        if (name.isBlank()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
            ActivityInfo info = found.get(0).activityInfo;
            intent = main.setClassName(info.packageName, info.name);
        } else {
            // A name with no dot is taken as relative: MainActivity becomes the app's package name
            // followed by .MainActivity.
            intent = new Intent().setClassName(context, name.contains(".") ? name : context.getPackageName() + "." + name);
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // For example, start.extras=a=1,b,=x puts extra a as "1" and skips b (no equals sign)
            // and =x (empty key). Values are always strings and cannot contain commas; only keys
            // are trimmed.
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by reflection, so an intent that
        // another activity started can be launched the same way as the first one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Idles before reading the activity so its first requests and posted work settle before
        // the screen is recorded.
        idle();
        Activity activity = controller.get();
        record(activity);
        return activity;
    }

    /** Starts, in turn, each activity that the shown one starts, up to MAX_HOPS. */
    private Activity follow(Activity activity) throws Exception {
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Activities started through the application context are recorded on the application's
            // shadow, not on the activity's.
            if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
            // An implicit intent, such as ACTION_VIEW for a link, has no component and ends the
            // chain.
            if (next == null || next.getComponent() == null) return activity;
            activity = launch(next);
        }
        return activity;
    }

    private void idle() throws InterruptedException {
        // start.wait is given in seconds and defaults to 6. With the default the loop runs 60
        // steps, each advancing the looper clock by 100 ms and also sleeping 100 ms of real time.
        long seconds = Long.parseLong(System.getProperty("start.wait", "6"));
        // in real time too: the app's requests are answered on other threads
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void record(Activity activity) throws Exception {
        // Gives names such as 01-SplashActivity, so the files sort in launch order.
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        try (PrintWriter tree = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            dump(root, "", tree);
        }
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // still yields a 1x1 image.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("start: " + activity.getClass().getName() + " -> " + new File(out, name + ".png"));
    }

    private void dump(View view, String indent, PrintWriter tree) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one generated at runtime, makes
                // getResourceEntryName throw, so the numeric id is written instead.
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=").append(view.getId());
            }
        }
        // Only the non-visible states are marked, as gone or invisible.
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        tree.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each child is indented two spaces more than its parent, so the text shows the depth
            // of the tree.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", tree);
        }
    }
}
