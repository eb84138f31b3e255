/*
 * Covers the three paths of SplashAdActivity. With both permissions granted it shows the splash ad
 * and hands off to MainActivity when the count-down ends. With no network it toasts the init
 * failure and hands off at once. Without the permissions it requests them with code 100 and, if
 * they are refused, opens the app's details settings and finishes. JSBridgeTest reuses the static
 * helpers launch, assertHandedOff and networkOff.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meizu.ads.splash.SplashAd;
import com.sxy.baibianxiaomoxian.mz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    /**
     * The order matters, because assertArrayEquals compares the requested permissions element by
     * element.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The permissions are granted on the application before the build, so the activity already
     * sees them when setup runs onCreate. With false nothing is granted, and the activity has to
     * ask for them.
     */
    static SplashAdActivity launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(SplashAdActivity.class).setup().get();
    }

    /**
     * Handed off means the splash is finishing and has started MainActivity.
     * getNextStartedActivity removes the intent it returns, so check each start only once.
     */
    static void assertHandedOff(SplashAdActivity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A null active network makes every later connectivity check in the same test see no
     * connection.
     */
    static void networkOff() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void splashAdCountsDownThenHandsOffToMainActivity() {
        SplashAdActivity splash = launch(true);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.container)).getChildCount());
        Button skip = splash.findViewById(R.id.btn_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The skip text ends with the count-down in whole seconds, computed with integer division,
        // so 5000 ms gives 5.
        assertEquals("\u8df3\u8fc7 | " + SplashAd.COUNTDOWN_MILLIS / 1000, skip.getText().toString());

        // Back is pressed and released. Half a count-down later the splash must still be open, so
        // Back does not close it; after one more full count-down it must have handed off.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.COUNTDOWN_MILLIS / 2));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.COUNTDOWN_MILLIS));
        assertHandedOff(splash);
    }

    @Test
    public void failedSdkInitToastsAndStartsMainActivity() {
        // The network is cut before the launch, so the init request already fails during onCreate.
        networkOff();
        SplashAdActivity splash = launch(true);
        assertEquals("SDK\u521d\u59cb\u5316\u5931\u8d25: no network", ShadowToast.getTextOfLatestToast());
        assertHandedOff(splash);
    }

    @Test
    public void permissionsRefusedOpenAppDetailsAndFinish() {
        SplashAdActivity splash = launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // The result is delivered by hand, because Robolectric records the permission request but
        // never answers it. The settings intent's data must be "package:" followed by the app's
        // package name.
        splash.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }

    @Test
    public void permissionsGrantedOnRequestShowTheSplashAd() {
        SplashAdActivity splash = launch(false);
        // The permissions are granted before the result is delivered, so the app's permission
        // state matches the GRANTED results handed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.container)).getChildCount());
    }
}
