// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoVideoListener extends MimoAdListener {
    void onVideoStart();
    void onVideoPause();
    void onVideoComplete();
}
