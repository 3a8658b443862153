/*
 * Robolectric tests of AppActivity together with the Xiaomi channel that its onCreate creates.
 * Each test launches the activity and reaches the channel through the static AppActivity.solriTra.
 * Most tests then let 600 ms of main-looper time pass so the banner container is laid and the
 * first interstitial is loaded. They check the decor view, the banner container and the toasts.
 * bare holds the decor view's child count at launch, so an interstitial laid over the decor shows
 * up as exactly one extra child.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.zychanneladapter.R;
import com.solritra.SolriTra;
import com.solritra.SolriTraXiaoMi;
import com.solritra.XiaomiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    private final int bare = decor.getChildCount();
    /**
     * The field is read after setup, so it holds the object that this activity's onCreate created.
     */
    private final SolriTra channel = AppActivity.solriTra;

    private static void idle600() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The interstitial that the stand-in laid over the decor view. */
    private View shownAd() {
        // Fails when no interstitial is showing or when more than one is.
        assertEquals(bare + 1, decor.getChildCount());
        return decor.getChildAt(bare);
    }

    /**
     * Clicks the ad's first child, the close button that the ad worker adds, which removes the ad.
     */
    private void closeShownAd() {
        ((ViewGroup) shownAd()).getChildAt(0).performClick();
    }

    @Test
    public void startMakesTheXiaomiChannelThenLaysTheBannerAndLoadsTheInterstitialAfter600ms() {
        // The banner container is not there at launch and appears only after the 600 ms idle.
        assertTrue(RuntimeEnvironment.getApplication() instanceof XiaomiApplication);
        assertTrue(channel instanceof SolriTraXiaoMi);
        assertNull(activity.findViewById(R.id.bannercontainer));
        idle600();
        assertNotNull(activity.findViewById(R.id.bannercontainer));
        channel.showInterstitialAd();
        shownAd();
    }

    @Test
    @Config(qualifiers = "land-xhdpi")
    public void bannerShowsAnAdNarrowedBy150dpInLandscapeAndHides() {
        // Hiding before the banner exists must not throw. In landscape xhdpi, 2 px per dp turns
        // 150 dp into the 300 px margins checked below.
        channel.hideBannerAd();
        idle600();
        ViewGroup banner = activity.findViewById(R.id.bannercontainer);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(300, params.leftMargin);
        assertEquals(300, params.rightMargin);
        channel.showbanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        channel.hideBannerAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenLoadedOnlyLoadsWhenNotAndLoadsAgain600msAfterClose() {
        // The first show uses up the load and closing it empties the decor. The next load lands
        // 600 ms after the close, so showDelayInterstitial shows an ad. The following
        // showInterstitialAd finds nothing loaded and only loads, and the second call then shows.
        idle600();
        channel.showInterstitialAd();
        closeShownAd();
        assertEquals(bare, decor.getChildCount());
        idle600();
        channel.showDelayInterstitial();
        closeShownAd();
        channel.showInterstitialAd();
        assertEquals(bare, decor.getChildCount());
        channel.showInterstitialAd();
        shownAd();
    }

    @Test
    public void clickAfterShowVideoadGrantsTheRewardAndAfterAPlainInterstitialNone() {
        // A click on a plain interstitial gives no toast; after showVideoad, the same click gives
        // the reward toast from getVideoRewards.
        idle600();
        channel.showInterstitialAd();
        shownAd().performClick();
        assertNull(ShadowToast.getLatestToast());
        closeShownAd();
        idle600();
        channel.showVideoad();
        shownAd().performClick();
        assertEquals("获得视频奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitgameFinishesTheActivity() {
        // exitgame must leave the activity finishing.
        channel.exitgame();
        assertTrue(activity.isFinishing());
    }
}
