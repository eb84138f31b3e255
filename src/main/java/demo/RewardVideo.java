/*
 * Loads and plays a rewarded video through one shared ad object and tells the game's JS side when
 * a view earns a reward. loadVideo creates the ad with the shared listener on its first call and
 * starts a load on every call. showVideo plays the video only when the ad reports it is ready, and
 * otherwise just logs. When the video closes after full playback, the listener sends a JSON result
 * with code 0 to the "showADVideo" JS callback.
 */
package demo;

import android.util.Log;

import com.meizu.ads.rewardvideo.RewardVideoAd;
import com.meizu.ads.rewardvideo.RewardVideoAdListener;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideo {

    private static final String TAG = "RewardVideo ";
    public static RewardVideo sInstance;
    /**
     * Static and created once by loadVideo; showVideo does nothing useful until this exists and
     * has finished loading.
     */
    private static RewardVideoAd mRewardVideoAd;

    public static RewardVideo instance() {
        if (sInstance == null) {
            sInstance = new RewardVideo();
        }
        return sInstance;
    }

    /**
     * Built when the class loads, so the same listener handles every load and show.
     */
    static RewardVideoAdListener adListener = new RewardVideoAdListener() {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed(boolean playCompleted) {
            // A video closed before the end sends nothing to JS, so the game receives no event for
            // an unfinished view.
            if (playCompleted) {
                // Playback finished: report the reward to the JS side
                Log.v(TAG,"\u53ef\u4ee5\u53d1\u653e\u5956\u52b1");

                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", 0);
                    obj.put("message", "\u64ad\u653e\u6210\u529f");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If put failed, the object is still sent, with whatever fields were set before
                // the exception.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showADVideo", obj.toString());
            }
        }

        @Override
        public void onAdError(int errorCode, String errorMsg) {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onNoAd(int errorCode, String errorMsg) {
        }
    };

    public static void loadVideo(){
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new RewardVideoAd(MainActivity.activity, Constants.POS_ID_VIDEO_HOME, adListener);
        }
        mRewardVideoAd.loadAd();
    }

    public static void showVideo(){
        Log.w(TAG,"\u6fc0\u52b1\u89c6\u9891----" + (mRewardVideoAd != null && mRewardVideoAd.isReady()));
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        } else {
            Log.w(TAG,"\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5c1a\u672a\u7f13\u5b58\u5c31\u7eea!");
        }
    }
}
