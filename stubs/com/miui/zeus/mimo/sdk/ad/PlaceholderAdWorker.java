// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves: its ad workers.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * An ad is a solid placeholder in its kind's colour: a click on it reports onAdClick, and its
 * 关闭 button removes it and reports onAdDismissed. A load needs MimoSdk.init and a position id.
 * View work and callbacks run on the main thread, whichever thread calls.
 */
class PlaceholderAdWorker implements IAdWorker, IVideoAdWorker {
    /** Banner blue, interstitial red, plaster video green, in AdType's order. */
    private static final int[] COLOURS = {0xFF1565C0, 0xFFC62828, 0xFF2E7D32};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ViewGroup container;
    private final AdType type;
    private MimoAdListener listener;
    private String posId;
    private boolean loaded;
    private View adView;

    PlaceholderAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type, String posId) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.type = type;
        this.posId = posId;
    }

    @Override
    public void setListener(MimoVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String posId) {
        this.posId = posId;
        load();
    }

    @Override
    public void load() {
        onMain(this::fetch);
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void show() {
        show(container);
    }

    @Override
    public void show(ViewGroup parent) {
        onMain(() -> present(parent));
    }

    @Override
    public void loadAndShow(String posId) {
        this.posId = posId;
        onMain(() -> {
            if (fetch()) {
                present(container);
            }
        });
    }

    @Override
    public void play() {
        onMain(() -> {
            if (adView == null) {
                listener.onAdFailed("no video shown");
                return;
            }
            MimoVideoListener video = (MimoVideoListener) listener;
            video.onVideoStart();
            video.onVideoComplete();
        });
    }

    @Override
    public void recycle() {
        onMain(() -> {
            remove();
            loaded = false;
        });
    }

    private boolean fetch() {
        if (!MimoSdk.isInitialised()) {
            listener.onAdFailed("Mimo SDK not initialised");
        } else if (posId == null || posId.isEmpty()) {
            listener.onAdFailed("no position id");
        } else {
            loaded = true;
            listener.onAdLoaded();
            return true;
        }
        return false;
    }

    private void present(ViewGroup parent) {
        if (!loaded) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        loaded = false;
        remove();
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(COLOURS[type.ordinal()]);
        ad.setOnClickListener(v -> listener.onAdClick());
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            remove();
            listener.onAdDismissed();
        });
        ad.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adView = ad;
        listener.onAdPresent();
    }

    private void remove() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    private void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            main.post(work);
        }
    }
}
