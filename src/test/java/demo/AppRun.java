/*
 * launch builds any activity from an intent, run steps through the splash, the game screen and
 * then the listed calls, and print dumps a view tree. Android log lines are sent to the same
 * System.out as the printed trees, so the whole run reads as one transcript in order.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: Robolectric plays Android and this class the host and the game's JavaScript. It
 * launches the manifest's launcher activity, runs the main looper until the splash has handed off,
 * then calls the JSBridge methods named in -Dcalls, in order, and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        // Sends Log output to stdout, which is where the log lines written during each call
        // appear.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // These permissions are granted before the launch so the launcher activity does not stop
        // at a permission request. SplashAdActivityTest shows that without them the activity asks
        // for them and, if they are refused, finishes into the app settings.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print("on screen: " + activity.getClass().getName(), activity.findViewById(android.R.id.content));
        // Each idleFor moves the scheduler clock on one second and runs whatever falls due in that
        // time, so the splash count-down ticks without any real waiting.
        while (!activity.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Robolectric only records the activity the splash started and does not launch it, so the
        // run builds that activity itself from the recorded intent.
        activity = launch(shadowOf(activity).getNextStartedActivity());
        // For example -Dcalls=loadVideo,showADVideo. An empty entry, as from an unset property or
        // a trailing comma, is skipped. getMethod finds only a public method with no arguments, so
        // a misspelt name throws NoSuchMethodException and ends the run.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (!call.isEmpty()) {
                System.out.println("> JSBridge." + call + "()");
                JSBridge.class.getMethod(call).invoke(null);
                // Runs whatever the call queued on the main looper before the next call starts, so
                // the calls take effect in the listed order.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        print("on screen: " + activity.getClass().getName(), activity.findViewById(android.R.id.content));
        // Only the latest dialog is printed, and only while it is still showing, for example an
        // interstitial that has not been closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog showing:", dialog.findViewById(android.R.id.content));
        }
    }

    /**
     * The class name comes from the intent's component, so the intent must be explicit. setup()
     * takes the activity through create, start, resume and visible.
     */
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(String title, View content) {
        System.out.println(title);
        print(content, "  ");
    }

    /**
     * A hidden view is printed without its size or children. Sizes and positions are pixels from
     * the last layout, and only TextViews, buttons included, print their text.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + " (hidden)");
            return;
        }
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + " px at " + view.getLeft() + "," + view.getTop()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
