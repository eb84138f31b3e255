/*
 * Stand-in for the ad SDK's reward video, not the SDK: showAd shows a placeholder in a dialog; the
 * video "plays" for PLAY_MILLIS, and closing reports whether it played to the end.
 */
package com.meizu.ads.rewardvideo;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;

import com.meizu.ads.StandIn;

public class RewardVideoAd {
    public static final long PLAY_MILLIS = 5000;

    private final Context mContext;
    private final String mPosId;
    private final RewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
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

    public void showAd() {
        mReady = false;
        final long start = SystemClock.uptimeMillis();
        StandIn.dialog(mContext, "Video ad", Color.rgb(0xC6, 0x28, 0x28), new Runnable() {
            @Override
            public void run() {
                mListener.onAdClosed(SystemClock.uptimeMillis() - start >= PLAY_MILLIS);
            }
        });
        mListener.onAdShow();
    }
}
