/*
 * Compile-time constants, so classes that read them get the values inlined and need recompiling
 * after a change here.
 */
package demo;

/**
 * The ad SDK's app key and placement ids.
 */
public class Constants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String POS_ID_SPLASH = "YOUR_SPLASH_AD_ID";
    public static final String POS_ID_NATIVE = "YOUR_NATIVE_AD_ID";
    public static final String POS_ID_VIDEO_HOME = "YOUR_VIDEO_AD_ID";
    public static final String POS_ID_INTERSTITIAL_PAUSE = "YOUR_INTERSTITIAL_AD_ID";
}
