/*
 * onCreate publishes the running instance in a static field so that static callers such as
 * JSBridge can reach an Activity. The field keeps the most recently created instance and is never
 * cleared here.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's screen; the ad classes work in the activity kept in {@link #activity}.
 */
public class MainActivity extends Activity {
    public static MainActivity activity;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
