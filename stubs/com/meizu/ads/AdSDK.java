/*
 * Stand-in for the ad SDK's entry point, not the SDK: init succeeds with a connected network and an
 * app key, and fails through onError otherwise.
 */
package com.meizu.ads;

import android.content.Context;

public class AdSDK {

    public interface InitCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public static void init(Context context, String appKey, InitCallback callback) {
        int failure = StandIn.failure(context, appKey);
        if (failure == 0) {
            callback.onSuccess();
        } else {
            callback.onError(failure, StandIn.message(failure));
        }
    }
}
