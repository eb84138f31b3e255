/*
 * Stand-in, not part of the ad SDK: what the stand-in ad classes in stubs/ share. The ad service is
 * not rebuilt; a request fails without a connected network or an id, and an ad is a placeholder.
 */
package com.meizu.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandIn {
    private static final String TAG = "AdStandIn";
    public static final int NO_NETWORK = 1;
    public static final int NO_ID = 2;

    /** 0 when a request for the id goes through, else NO_NETWORK or NO_ID. */
    public static int failure(Context context, String id) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        int failure = network == null || !network.isConnected() ? NO_NETWORK
                : id == null || id.isEmpty() ? NO_ID : 0;
        Log.i(TAG, "request for " + id + ": " + (failure == 0 ? "served" : message(failure)));
        return failure;
    }

    public static String message(int failure) {
        return failure == NO_NETWORK ? "no network" : "empty id";
    }

    /** A shown ad: one solid-coloured view with a word on it. */
    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 48, 48, 48);
        return view;
    }

    /** Shows a placeholder in a dialog whose Close button dismisses it and then runs onClose. */
    public static void dialog(Context context, String word, int color, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(placeholder(context, word, color));
        Button close = new Button(context);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
        Log.i(TAG, "showing " + word);
    }
}
