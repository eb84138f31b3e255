/*
 * Each test starts from a fresh game screen. launchGame clears the static ad fields by reflection,
 * lets the splash count down, and then builds MainActivity from the intent the splash started. The
 * tests then call JSBridge and check the results through what Robolectric records: the latest
 * dialog, the latest toast, and log lines under the ExportJavaFunction tag, which carry the values
 * handed back to JavaScript.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.ads.StandIn;
import com.meizu.ads.rewardvideo.RewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The ad jobs, called through JSBridge while MainActivity, started by the splash, is on screen. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    @Before
    public void launchGame() throws Exception {
        // Static fields survive from one test to the next in the same JVM. Nulling them stops a
        // test from picking up an ad object or a loaded state left by an earlier test.
        for (Field field : new Field[]{RewardVideo.class.getDeclaredField("mRewardVideoAd"),
                ShowInsert.class.getDeclaredField("sInstance"),
                NativeAdActivity.class.getDeclaredField("sInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        SplashAdActivity splash = SplashAdActivityTest.launch(true);
        // One minute of scheduler time is more than the splash count-down needs, so by this point
        // the splash has handed off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * Returns null unless the latest dialog is still on screen, so an earlier dialog that was
     * dismissed does not count as showing.
     */
    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static List<ShadowLog.LogItem> callbacks() {
        return ShadowLog.getLogsForTag("ExportJavaFunction");
    }

    @Test
    public void rewardVideoPlayedToTheEndCallsBackWithCodeZero() {
        JSBridge.loadVideo();
        JSBridge.showADVideo();
        // The clock is moved on by the full play time before Close is clicked, so the video counts
        // as played to the end. The test then expects exactly one callback, whose JSON starts with
        // code 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.PLAY_MILLIS));
        showingDialog().findViewById(android.R.id.closeButton).performClick();

        assertEquals(1, callbacks().size());
        assertTrue(callbacks().get(0).msg.startsWith(JSBridge.class.getName() + ".showADVideo: {\"code\":0,"));
    }

    @Test
    public void rewardVideoClosedEarlyOrNotReadyCallsNothingBack() {
        // Three cases in order: showing before any load shows nothing; closing right after a show
        // comes before the play time, so nothing is called back; and a second show without a new
        // load shows nothing, because a show uses up the loaded ad.
        JSBridge.showADVideo();
        assertNull(showingDialog());

        JSBridge.loadVideo();
        JSBridge.showADVideo();
        showingDialog().findViewById(android.R.id.closeButton).performClick();
        assertTrue(callbacks().isEmpty());
        JSBridge.showADVideo();
        assertNull(showingDialog());
    }

    @Test
    public void interstitialShowsOnlyWhenLoaded() {
        JSBridge.showADInsert();
        assertNull(showingDialog());
        JSBridge.loadADInsert();
        JSBridge.showADInsert();
        showingDialog().dismiss();

        // With the network off the new load fails, so the show that follows finds nothing ready,
        // even though the earlier load had succeeded.
        SplashAdActivityTest.networkOff();
        JSBridge.loadADInsert();
        JSBridge.showADInsert();
        assertNull(showingDialog());
    }

    @Test
    public void nativeBannerShowsOnlyTheNewestAdAtTheBottomAndHides() {
        // Showing the banner twice must reuse the same container and leave only the newest ad in
        // it. The container's size must be 300 by 200 dp converted to pixels, it must sit at the
        // bottom centre, and the ad inside must be as wide as the container. Hiding sets the
        // container to GONE rather than removing it.
        JSBridge.showNativeBanner();
        ViewGroup first = NativeAdActivity.instance().nativeAdContainer;
        JSBridge.showNativeBanner();
        ViewGroup banner = NativeAdActivity.instance().nativeAdContainer;

        assertSame(first, banner);
        assertEquals(1, banner.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        float density = banner.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(300 * density), params.width);
        assertEquals(Math.round(200 * density), params.height);
        assertEquals(params.width, banner.getChildAt(0).getLayoutParams().width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        JSBridge.hideNativeBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void nativeBannerLoadErrorToastsCodeAndMessage() {
        // The load fails, so the toast must end with the error code and message joined by a colon,
        // and the container must stay empty.
        SplashAdActivityTest.networkOff();
        JSBridge.showNativeBanner();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(
                "\uff1a" + StandIn.NO_NETWORK + ":" + StandIn.message(StandIn.NO_NETWORK)));
        assertEquals(0, NativeAdActivity.instance().nativeAdContainer.getChildCount());
    }

    @Test
    public void getNumStaysInBoundAndIsZeroWithoutOne() {
        // getNum(n) must give a value from 0 to n-1, checked over 100 draws with n = 3, and must
        // give 0 when n is zero or negative.
        for (int i = 0; i < 100; i++) {
            int num = NativeAdActivity.getNum(3);
            assertTrue(num >= 0 && num < 3);
        }
        assertEquals(0, NativeAdActivity.getNum(0));
        assertEquals(0, NativeAdActivity.getNum(-1));
    }
}
