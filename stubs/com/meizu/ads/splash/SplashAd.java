/*
 * Stand-in for the ad SDK's splash ad, not the SDK: once made it puts a placeholder into the
 * container and counts down with onTick every second; it closes once, with CLOSED_BY_COUNTDOWN when
 * the count-down ends or CLOSED_BY_SKIP when the skip view is clicked.
 */
package com.meizu.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ads.StandIn;

public class SplashAd {
    public static final int CLOSED_BY_COUNTDOWN = 0;
    public static final int CLOSED_BY_SKIP = 1;
    public static final long COUNTDOWN_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashAdListener mListener;
    private long mMillisLeft = COUNTDOWN_MILLIS;
    private boolean mClosed;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mMillisLeft <= 0) {
                close(CLOSED_BY_COUNTDOWN);
                return;
            }
            mListener.onTick(mMillisLeft);
            mMillisLeft -= TICK_MILLIS;
            mHandler.postDelayed(this, TICK_MILLIS);
        }
    };

    public SplashAd(Activity activity, ViewGroup container, View skipView, String posId,
                    SplashAdListener listener) {
        mListener = listener;
        int failure = StandIn.failure(activity, posId);
        if (failure != 0) {
            listener.onAdError(failure, StandIn.message(failure));
            return;
        }
        container.addView(StandIn.placeholder(activity, "Splash ad", Color.rgb(0x15, 0x65, 0xC0)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(CLOSED_BY_SKIP);
            }
        });
        listener.onAdLoaded();
        listener.onAdShow();
        mTick.run();
    }

    private void close(int code) {
        if (!mClosed) {
            mClosed = true;
            mHandler.removeCallbacks(mTick);
            mListener.onAdClosed(code);
        }
    }
}
