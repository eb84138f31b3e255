/*
 * Stand-in for the game engine's bridge, not the engine: with no game's JavaScript here, a value
 * handed to it is logged with the class and the method name, so that a run can read it.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getName() + "." + method + ": " + value);
    }
}
