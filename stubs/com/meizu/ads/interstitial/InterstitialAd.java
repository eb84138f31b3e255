/*
 * Stand-in for the ad SDK's interstitial, not the SDK: showAd shows a placeholder in a dialog with
 * a close control.
 */
package com.meizu.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.meizu.ads.StandIn;

public class InterstitialAd {
    private final Context mContext;
    private final String mPosId;
    private final InterstitialAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Context context, String posId, InterstitialAdListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        int failure = StandIn.failure(mContext, mPosId);
        mReady = failure == 0;
        if (mReady) {
            mListener.onAdLoaded();
        } else {
            mListener.onAdError(failure, StandIn.message(failure));
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd(Activity activity) {
        mReady = false;
        StandIn.dialog(activity, "Interstitial ad", Color.rgb(0x6A, 0x1B, 0x9A), new Runnable() {
            @Override
            public void run() {
                mListener.onAdClosed();
            }
        });
        mListener.onAdShow();
    }
}
