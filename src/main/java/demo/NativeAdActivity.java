/*
 * Shows a template-rendered native banner ad in a container fixed to the bottom of
 * MainActivity.activity's content. showNativeBanner makes sure the container exists for the
 * current activity and then calls loadAd. loadAd keeps one ad manager per placement, and its load
 * callback passes the first ad to renderAd. renderAd destroys the ad last shown for that
 * placement, attaches an interaction listener and renders; on render success the ad's view
 * replaces whatever the container held. hideNativeBanner only hides views and destroys no ad, and
 * all state lives in a lazily created singleton.
 */
package demo;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meizu.ads.AdSlot;
import com.meizu.ads.nativead2.ExpressNativeAd;
import com.meizu.ads.nativead2.ExpressNativeAdManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NativeAdActivity {

    private static final String TAG = "NativeAdActivity";
    private static NativeAdActivity sInstance;

    /**
     * The null check is not synchronized, so this should be called from a single thread (normally
     * the UI thread) or two instances could be built.
     */
    public static NativeAdActivity instance() {
        if (sInstance == null) {
            sInstance = new NativeAdActivity();
        }
        return sInstance;
    }

    /**
     * One manager per placement ID, created on the first loadAd and reused, so the slot size
     * worked out on that first call stays fixed for the placement.
     */
    private Map<String, ExpressNativeAdManager> adManagerMap = new HashMap<>();
    private Map<String, ConcurrentLinkedQueue<ExpressNativeAd>> mExpressNativeAdQueueMap =
            new HashMap<>();
    /**
     * The ad currently on screen for each placement, kept so that renderAd can destroy it once a
     * newer ad arrives.
     */
    private Map<String, ExpressNativeAd> mLastShowingExpressNativeAd = new HashMap<>();


    private static final String NATIVE_AD_1 = "YOUR_NATIVE_AD_ID";

    private ExpressNativeAd nativeList;
    /**
     * Null until createContainer runs; rebuilt when MainActivity.activity points to a different
     * activity instance.
     */
    public RelativeLayout nativeAdContainer = null;
    public FrameLayout buttonContainer = null;
    public boolean isClose = false;

    public void createContainer() {
        nativeAdContainer = new RelativeLayout(MainActivity.activity);

        // The size is given in pixels converted from 300x200 dp; getWidth turns the width back
        // into dp for the ad request.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utils.dp2px(MainActivity.activity, 300), Utils.dp2px(
                MainActivity.activity, 200));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = Utils.dp2px(MainActivity.activity, 0);
        // addContentView layers the container over the activity's existing content instead of
        // replacing it.
        MainActivity.activity.addContentView(nativeAdContainer, lp);
    }

    public void showNativeBanner() {
        // A container whose context is a different activity belongs to another window, so a new
        // one is made for the current activity.
        if (nativeAdContainer == null || nativeAdContainer.getContext() != MainActivity.activity) {
            createContainer();
        }
        loadAd(Constants.POS_ID_NATIVE);
    }

    private float getWidth(String posId) {
        // The container's set width is converted from pixels to dp and used as the accepted
        // express view width.
        return Utils.px2dp(MainActivity.activity, nativeAdContainer.getLayoutParams().width);
    }

    private void loadAd(final String placementID) {
        ExpressNativeAdManager manager = adManagerMap.get(placementID);
        if (manager == null) {
            // The width is read only when the manager is first created, which is why the container
            // must already exist before the first load.
            float width = getWidth(placementID);
            AdSlot slot = new AdSlot.Builder()
                    .setBlockId(placementID)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, -2.0F)
                    .build();

            manager = new ExpressNativeAdManager(MainActivity.activity, slot,
                    new ExpressNativeAd.NativeAdLoadListener() {
                        @Override
                        public void onAdLoaded(List<ExpressNativeAd> ads) {
                            // setAdCount(1) asks for a single ad, and only the first list element
                            // is used; an empty list would make get(0) throw.
                            Log.i("AdSDKNATIVE ", "." + ads.get(0));
                            renderAd(ads.get(0), placementID);
                        }

                        @Override
                        public void onAdError(int errorCode, String errorMessage) {
                            Toast.makeText(MainActivity.activity,
                                    String.format("\u6a21\u677f\u539f\u751f\u52a0\u8f7d\u5931\u8d25\uff1a%d:%s", errorCode, errorMessage),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
            adManagerMap.put(placementID, manager);
        }

        // A reused manager still starts a fresh request on each call, so every showNativeBanner
        // fetches a new ad.
        manager.loadAd();
    }

    public void hideNativeBanner() {
        Log.d("hideNativeBanner", "");
        if (nativeAdContainer != null) {
            // GONE also takes the container out of layout; onRenderSuccess sets it back to VISIBLE
            // the next time an ad renders.
            nativeAdContainer.setVisibility(View.GONE);
        }
        if (buttonContainer != null) {
            buttonContainer.setVisibility(View.GONE);
        }
    }

    private void renderAd(final ExpressNativeAd expressNativeAd, final String posId) {
        ConcurrentLinkedQueue<ExpressNativeAd> adQueue = mExpressNativeAdQueueMap.get(posId);
        if (adQueue == null) {
            adQueue = new ConcurrentLinkedQueue<>();
            mExpressNativeAdQueueMap.put(posId, adQueue);
        }
        if (expressNativeAd != null) {
            // Destroy the ad previously shown for this placement
            ExpressNativeAd last = mLastShowingExpressNativeAd.get(posId);
            if (last != null) {
                // Destroying the old ad before its record is overwritten ensures each placement
                // holds at most one live ad.
                last.destroy();
            }
            mLastShowingExpressNativeAd.put(posId, expressNativeAd);

            // The listener is set before render() so that the render result reaches these
            // callbacks.
            expressNativeAd.setInteractionListener(new ExpressNativeAd.NativeAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "#onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "#onAdClick");
                }

                @Override
                public void onRenderFail(int errorCode, String errorMessage) {
                    Log.d(TAG, "#onRenderFail" + errorCode + ", " + errorMessage);
                }

                @Override
                public void onRenderSuccess() {
                    Log.d(TAG, "#onRenderSuccess");
                    View view = expressNativeAd.getMediaView();
                    // Visibility is restored here because hideNativeBanner may have left the
                    // container GONE.
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    // Clearing the container first ensures only the newest ad view is shown.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(view);

                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "#onAdClosed");
                }
            });
            expressNativeAd.render();
        } else {
            Log.d(TAG, "#onAdClosed");
            // A null ad means nothing can be rendered, so a new request is made for the same
            // placement.
            loadAd(posId);
        }
    }

    /**
     * Clears the close flag after the given delay, if it is set.
     *
     * @param timeout delay in milliseconds
     */
    private void delay(int timeout) {
        if (!isClose) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClose = false;
            }
        }, timeout);
    }

    public static int getNum(int bound) {
        // For a positive bound the result is uniform in [0, bound); for example, bound 3 yields 0,
        // 1 or 2. Zero or a negative bound returns 0 rather than letting nextInt throw.
        if (bound > 0) {
            return new Random().nextInt(bound);
        } else {
            return 0;
        }
    }
    private void showToast(String msg) {
    }
}
