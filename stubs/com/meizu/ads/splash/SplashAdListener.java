/* Stand-in for the ad SDK's splash ad listener, not the SDK. */
package com.meizu.ads.splash;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdShow();

    void onTick(long millisUntilFinished);

    void onAdClicked();

    void onAdClosed(int finishCode);

    void onAdError(int code, String message);
}
