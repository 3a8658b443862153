// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String posId);
    void show();
    void loadAndShow(String posId);
    void recycle();
}
