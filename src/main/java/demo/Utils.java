/*
 * Converts between dp and pixels using the display density. dp2px rounds to the nearest pixel, so
 * at density 2.75, 10 dp is 27.5 and gives 28 px.
 */
package demo;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
