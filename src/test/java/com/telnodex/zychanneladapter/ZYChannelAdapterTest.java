/*
 * Robolectric tests of the Xiaomi channel adapter. Each test drives the adapter with a live
 * activity, and every callback appends a short string to said; the test then compares that list,
 * in order, with the expected one. Login and payment answers are set on the shared MiCommplatform
 * singleton before each call. Ad tests set position ids, run the main looper until the loads
 * finish, then show ads and count view children. JUnit 4 makes a new test instance for each test,
 * so said starts empty every time.
 */
package com.telnodex.zychanneladapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.zychanneladapter.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The runner gives each test an Android environment whose main looper the tests advance by hand
 * with idle and idleFor.
 */
@RunWith(RobolectricTestRunner.class)
public class ZYChannelAdapterTest {
    /**
     * The activity has already been through create, start and resume, so its window and the ids
     * looked up by view() exist.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ZYChannelAdapterXiaomi adapter = new ZYChannelAdapterXiaomi();
    private final MiCommplatform gameCenter = MiCommplatform.getInstance();
    /**
     * Tests compare the whole list, so a callback that is missing, extra or out of order fails
     * them.
     */
    private final List<String> said = new ArrayList<>();
    /**
     * The id must be numeric: the last payment test shows that "gold" makes pay throw
     * NumberFormatException.
     */
    private final ZYChannelAdapter.ProductInfo product = product("6");

    private final ZYChannelAdapter.LoginCallback login = new ZYChannelAdapter.LoginCallback() {
        @Override public void onSuccess() { said.add("success"); }
        @Override public void onFailure(String error) { said.add(error); }
    };

    private final ZYChannelAdapter.PayCallback pay = new ZYChannelAdapter.PayCallback() {
        @Override public void onSuccess(ZYChannelAdapter.ProductInfo info) { said.add(of(info) + "success"); }
        @Override public void onFailure(ZYChannelAdapter.ProductInfo info, String error) { said.add(of(info) + error); }
        // Pay entries get the prefix "other " when the adapter hands back a different ProductInfo
        // object, so an expected "success" also checks that the caller's own object came back.
        private String of(ZYChannelAdapter.ProductInfo info) { return info == product ? "" : "other "; }
    };

    private final Ads ads = new Ads();

    /**
     * One listener serves both the interstitial and the video callbacks, and logs each event as
     * one word.
     */
    private class Ads implements ZYChannelAdapter.interstitialCallBack, ZYChannelAdapter.videoCallBack {
        @Override public void onAdFailed(String error) { said.add("failed " + error); }
        @Override public void onAdLoaded() { said.add("loaded"); }
        @Override public void onAdDismissed() { said.add("dismissed"); }
        @Override public void onAdClick() { said.add("click"); }
        @Override public void onAdPresent() { said.add("present"); }
        @Override public void onVideoStart() { said.add("start"); }
        @Override public void onVideoPause() { said.add("pause"); }
        @Override public void onVideoComplete() { said.add("complete"); }
    }

    private static ZYChannelAdapter.ProductInfo product(String productId) {
        ZYChannelAdapter.ProductInfo info = new ZYChannelAdapter.ProductInfo();
        info.productId = productId;
        return info;
    }

    /**
     * Runs every main-looper task that falls due within the next 600 ms; the ad tests need their
     * loads to have finished before they call show.
     */
    private static void idle600() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** showVideoAd shows and plays from a thread of its own; waits until the main looper has run them. */
    private void waitFor(String event) throws InterruptedException {
        // Polls at most 500 times at 10 ms each, about 5 s in all. Each round idles the main
        // looper so that work posted from another thread runs, and the loop stops as soon as the
        // event appears.
        for (int i = 0; i < 500 && !said.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the event never arrived within the whole wait.
        assertTrue(said.contains(event));
    }

    private ViewGroup view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void flavourXiaomiMakesTheXiaomiAdapterAndNoOrAnUnknownNameNone() {
        // Only "xiaomi" gives an adapter; null, the empty name and unknown names all give null
        // rather than throwing.
        assertTrue(ZYChannelAdapter.createChannelAdapterByFlavorName("xiaomi") instanceof ZYChannelAdapterXiaomi);
        assertNull(ZYChannelAdapter.createChannelAdapterByFlavorName(null));
        assertNull(ZYChannelAdapter.createChannelAdapterByFlavorName(""));
        assertNull(ZYChannelAdapter.createChannelAdapterByFlavorName("huawei"));
    }

    @Test
    public void loginReportsSuccessOn0CancelOnMinus12AndNothingOnOtherCodes() {
        // The first login uses the default code 0 and expects success; -12 expects the cancel
        // message; -18006 must add nothing, so exactly two entries remain.
        adapter.login(activity, login);
        gameCenter.setLoginCode(-12);
        adapter.login(activity, login);
        gameCenter.setLoginCode(-18006);
        adapter.login(activity, login);
        assertEquals(Arrays.asList("success", "用戶取消登錄"), said);
    }

    @Test
    public void payWhenLoggedInReportsUnpaidUnlessTheGameCenterAnswersPaidOrCancelled() {
        // A login with a null callback first marks the adapter logged in. Pay with the default
        // unpaid code -18003 then gives 支付失败, 0 gives success and -18004 gives 取消购买.
        adapter.login(activity, null);
        adapter.pay(activity, product, pay);
        gameCenter.setPayCode(0);
        adapter.pay(activity, product, pay);
        gameCenter.setPayCode(-18004);
        adapter.pay(activity, product, pay);
        assertEquals(Arrays.asList("支付失败", "success", "取消购买"), said);
    }

    @Test
    public void payWhenNotLoggedInToastsAndStartsALoginAndANonNumericProductThrows() {
        // When not logged in, pay reports nothing to its callback. It shows the not-logged-in
        // toast and starts a login, whose success toast ends up as the latest one.
        adapter.pay(activity, product, pay);
        assertTrue(said.isEmpty());
        assertTrue(ShadowToast.showedToast("未登录,请先登录！"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A non-numeric product id throws out of pay instead of reaching the callback.
        assertThrows(NumberFormatException.class, () -> adapter.pay(activity, product("gold"), pay));
    }

    @Test
    public void plasterVideoShowsInContainerAndPlaysThroughTheVideoCallBack() throws InterruptedException {
        // The position id is set on the instance before init, because the ad worker fails a load
        // that has no position id.
        adapter.PLASTER_POS_ID = "plaster";
        adapter.initVideoAd(activity, ads);
        idle600();
        // The expected sequence loaded, present, start, complete means load, show and play each
        // ran once, and the container holds exactly one ad view.
        adapter.showVideoAd();
        waitFor("complete");
        assertEquals(1, view(R.id.container).getChildCount());
        assertEquals(Arrays.asList("loaded", "present", "start", "complete"), said);
    }

    @Test
    public void onDestroyRecyclesTheBannerInterstitialAndVideo() throws InterruptedException {
        // All three position ids are set, and bare records the decor view's child count before any
        // ad, so that the interstitial's one extra view can be counted.
        adapter.BANNER_POS_ID = "banner";
        adapter.INTERSTITIAL_POS_ID = "interstitial";
        adapter.PLASTER_POS_ID = "plaster";
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int bare = decor.getChildCount();
        adapter.initBanner(activity);
        adapter.initInterstitial(activity, ads);
        adapter.initVideoAd(activity, ads);
        idle600();
        adapter.showBanner();
        adapter.showInterstitial();
        adapter.showVideoAd();
        waitFor("complete");
        assertEquals(1, view(R.id.bannercontainer).getChildCount());
        // The interstitial is added straight onto the decor view, hence bare + 1.
        assertEquals(bare + 1, decor.getChildCount());
        assertEquals(1, view(R.id.container).getChildCount());
        // The test thread is the main looper here, so the recycle work runs at once and the
        // asserts below need no idle.
        adapter.onDestroy();
        assertEquals(0, view(R.id.bannercontainer).getChildCount());
        assertEquals(bare, decor.getChildCount());
        assertEquals(0, view(R.id.container).getChildCount());
    }
}
