// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.ad;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;

public interface IVideoAdWorker {
    void setListener(MimoVideoListener listener);
    void load();
    boolean isReady();
    void show(ViewGroup container);
    void play();
    void recycle();
}
