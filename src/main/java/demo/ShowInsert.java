/*
 * Loads and shows an interstitial ad for one fixed placement. loadADInsert creates the ad on its
 * first call and starts a load on every call. showADInsert displays the ad only once it reports
 * ready, so loadADInsert must run and finish loading first.
 */
package demo;

import android.util.Log;

import com.meizu.ads.interstitial.InterstitialAd;
import com.meizu.ads.interstitial.InterstitialAdListener;

public class ShowInsert {
    private static final String TAG = "ShowInsert ";

    private InterstitialAd mInterstitialAd;

    private static ShowInsert sInstance;

    public static ShowInsert instance(){
        if (sInstance == null){
            sInstance = new ShowInsert();
        }
        return sInstance;
    }

    public void loadADInsert(){
        if (mInterstitialAd == null) {
            // The listener only logs and is built once together with the ad; nothing here loads
            // again after a close or an error, so the caller must call loadADInsert again to get
            // another ad.
            mInterstitialAd = new InterstitialAd(MainActivity.activity, Constants.POS_ID_INTERSTITIAL_PAUSE, new InterstitialAdListener(){
                @Override
                public void onAdLoaded() {
                    Log.v(TAG,"#onAdLoaded.");
                }

                @Override
                public void onNoAd(int errorCode, String errorMsg) {
                    Log.v(TAG,"#onNoAd : " + errorCode + " " +errorMsg);
                }

                @Override
                public void onAdShow() {
                    Log.v(TAG,"#onAdShow.");
                }

                @Override
                public void onAdClicked() {
                    Log.v(TAG,"#onAdClicked.");
                }

                @Override
                public void onAdClosed() {
                    Log.v(TAG,"#onAdClosed.");
                }

                @Override
                public void onAdError(int errorCode, String errorMsg) {
                    Log.v(TAG,"#onAdError : " +errorCode + " " +errorMsg);
                }
            });
        }
        mInterstitialAd.loadAd();
    }

    public void showADInsert(){

        // Before loadADInsert has ever run, this returns without logging anything.
        if (mInterstitialAd != null) {
            Log.w(TAG,"\u63d2\u9875\u662f\u5426\u5c55\u793a." + mInterstitialAd.isReady());
            // A not-ready ad is only logged; no load is retried from here.
            if (mInterstitialAd.isReady()){
                Log.w(TAG,"\u63d2\u9875\u5e7f\u544a1\u7f13\u5b58\u5c31\u7eea.");
                mInterstitialAd.showAd(MainActivity.activity);
            }else {
                Log.w(TAG,"\u63d2\u9875\u5e7f\u544a1\u6ca1\u6709\u5c31\u7eea.");
            }
        }
    }
}
