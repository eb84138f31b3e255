/* Stand-in for the ad SDK's reward video listener, not the SDK. */
package com.meizu.ads.rewardvideo;

public interface RewardVideoAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed(boolean playCompleted);

    void onAdError(int errorCode, String errorMsg);

    void onAdLoaded();

    void onNoAd(int errorCode, String errorMsg);
}
