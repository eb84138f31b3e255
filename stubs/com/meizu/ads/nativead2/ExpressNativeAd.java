/*
 * Stand-in for the ad SDK's express native ad, not the SDK: render builds a placeholder media view
 * of the slot's accepted size (0 or less fills its parent); destroy takes it off its parent.
 */
package com.meizu.ads.nativead2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ads.AdSlot;
import com.meizu.ads.StandIn;

import java.util.List;

public class ExpressNativeAd {

    public interface NativeAdLoadListener {
        void onAdLoaded(List<ExpressNativeAd> ads);

        void onAdError(int errorCode, String errorMessage);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onRenderFail(int errorCode, String errorMessage);

        void onRenderSuccess();

        void onAdClosed();
    }

    private final Context mContext;
    private final AdSlot mSlot;
    private NativeAdInteractionListener mListener;
    private View mMediaView;

    ExpressNativeAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        mMediaView = StandIn.placeholder(mContext, "Native ad", Color.rgb(0x2E, 0x7D, 0x32));
        mMediaView.setLayoutParams(new ViewGroup.LayoutParams(px(mSlot.width), px(mSlot.height)));
        mMediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
        mListener.onRenderSuccess();
    }

    private int px(float dp) {
        return dp > 0 ? Math.round(dp * mContext.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public View getMediaView() {
        return mMediaView;
    }

    public void destroy() {
        if (mMediaView != null && mMediaView.getParent() != null) {
            ((ViewGroup) mMediaView.getParent()).removeView(mMediaView);
        }
    }
}
