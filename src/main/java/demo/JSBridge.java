/*
 * The methods do no ad work themselves: runOnUiThread runs the job at once when the caller is
 * already on the UI thread and otherwise queues it, so a caller on the engine's thread gets no
 * result and does not wait. Every method reads MainActivity.activity, which stays null until
 * MainActivity's onCreate has run, so a call made before then throws NullPointerException.
 */
package demo;

/**
 * Static methods that the game's JavaScript calls from the engine's thread; each hands on to its
 * ad job on the UI thread.
 */
public class JSBridge {

    /**
     * Call this before showADVideo. JSBridgeTest checks that a show with no loaded video shows
     * nothing, and that one load serves only one show.
     */
    public static void loadVideo() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideo.loadVideo();
            }
        });
    }

    public static void showADVideo() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideo.showVideo();
            }
        });
    }

    public static void loadADInsert() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowInsert.instance().loadADInsert();
            }
        });
    }

    public static void showADInsert() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowInsert.instance().showADInsert();
            }
        });
    }

    public static void showNativeBanner() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeAdActivity.instance().showNativeBanner();
            }
        });
    }

    public static void hideNativeBanner() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeAdActivity.instance().hideNativeBanner();
            }
        });
    }
}
