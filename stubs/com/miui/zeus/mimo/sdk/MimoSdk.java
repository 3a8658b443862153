// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * Keeps whether the app has given its ad app id; ad workers load nothing before that.
 */
public class MimoSdk {
    private static String appId;

    public static void init(Context context, String appId, String appKey, String token) {
        MimoSdk.appId = appId;
    }

    public static boolean isInitialised() {
        return appId != null && !appId.isEmpty();
    }
}
