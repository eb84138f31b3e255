/*
 * Stand-in for the ad SDK's express native ad loader, not the SDK: loadAd delivers the slot's
 * count of placeholder ads, or fails through onAdError.
 */
package com.meizu.ads.nativead2;

import android.content.Context;

import com.meizu.ads.AdSlot;
import com.meizu.ads.StandIn;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeAdManager {
    private final Context mContext;
    private final AdSlot mSlot;
    private final ExpressNativeAd.NativeAdLoadListener mListener;

    public ExpressNativeAdManager(Context context, AdSlot slot,
                                  ExpressNativeAd.NativeAdLoadListener listener) {
        mContext = context;
        mSlot = slot;
        mListener = listener;
    }

    public void loadAd() {
        int failure = StandIn.failure(mContext, mSlot.blockId);
        if (failure != 0) {
            mListener.onAdError(failure, StandIn.message(failure));
            return;
        }
        List<ExpressNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < mSlot.adCount; i++) {
            ads.add(new ExpressNativeAd(mContext, mSlot));
        }
        mListener.onAdLoaded(ads);
    }
}
