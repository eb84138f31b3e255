/* Stand-in for the ad SDK's interstitial listener, not the SDK. */
package com.meizu.ads.interstitial;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onNoAd(int errorCode, String errorMsg);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int errorCode, String errorMsg);
}
