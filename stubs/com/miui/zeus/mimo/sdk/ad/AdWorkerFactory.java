// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new PlaceholderAdWorker(context, container, listener, type, null);
    }

    public static IVideoAdWorker getVideoAdWorker(Context context, String posId, AdType type) {
        return new PlaceholderAdWorker(context, null, null, type, posId);
    }
}
