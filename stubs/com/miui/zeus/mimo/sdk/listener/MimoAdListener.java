// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String error);
    void onAdLoaded();
}
