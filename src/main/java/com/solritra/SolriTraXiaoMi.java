/*
 * Routes banner, interstitial and exit calls to a channel ad adapter created in onCreate, so
 * onCreate must run before any of them or the adapter is still null. Video ads reuse the
 * interstitial slot; num_click records which show was last asked for, and the click callback uses
 * it to decide whether to grant a video reward.
 */
package com.solritra;

import android.app.Activity;

import com.telnodex.zychanneladapter.ZYChannelAdapter;
import com.telnodex.zychanneladapter.ZYChannelAdapterXiaomi;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.IAPHandler;

public class SolriTraXiaoMi extends SolriTra {
    static String TAG="Yeye";
    private static IAPHandler iapHandler;
    private ZYChannelAdapterXiaomi _channelAdapterXiaoMi;
    private Activity activity;
    private int buyId;
    // 1: 激励视频插屏, 2: 普通插屏
    public int num_click = 0;
    @Override
    public void onCreate(Activity act) {
        activity=act;
        iapHandler=new IAPHandler(activity);

        // 初始化联运SDK
        _channelAdapterXiaoMi = new ZYChannelAdapterXiaomi();
        // The position ids are set before the two init calls below, so they are already in place
        // when those calls run.
        _channelAdapterXiaoMi.BANNER_POS_ID = "YOUR_BANNER_POS_ID";
        _channelAdapterXiaoMi.INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
        _channelAdapterXiaoMi.initBanner(act);
        _channelAdapterXiaoMi.initInterstitial(act, new ZYChannelAdapter.interstitialCallBack() {
            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(String failMsg) {

            }

            @Override
            public void onAdClick() {
                // The reward is granted only when the last request came from showVideoad (1); a
                // click after either interstitial method (2), or before any show (0), grants
                // nothing. The value is not reset here, so each further click on the same ad calls
                // getVideoRewards again.
                if(num_click == 1){
                    AppActivity.getVideoRewards();
                }
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }
    @Override
    public String getZYKey() {
        return "YOUR_ZY_KEY_XIAOMI";
    }

    @Override
    public String getUmengChannel() {
        return "五子棋小米";
    }

    @Override
    public String getUmengKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public void initZYAG() {
    }

    @Override
    public void pay(int buyId) {
    }

    @Override
    public void exitgame() {
        _channelAdapterXiaoMi.exitGame(activity);
    }

    @Override
    public void showbanner() {
        _channelAdapterXiaoMi.showBanner();
    }

    @Override
    public void showDelayInterstitial() {
        num_click = 2;
        _channelAdapterXiaoMi.showInterstitial();
    }

    @Override
    public void hideBannerAd() {
        _channelAdapterXiaoMi.hideBanner();
    }

    @Override
    public void showInterstitialAd() {
        num_click = 2;
        _channelAdapterXiaoMi.showInterstitial();
    }

    @Override
    public void showVideoad() {
        num_click = 1;
        // This is the same call the other two show methods make; only the 1 set just above makes a
        // click on this ad count as a video reward.
        _channelAdapterXiaoMi.showInterstitial();
    }

}
