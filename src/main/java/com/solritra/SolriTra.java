/*
 * Abstract base that each distribution channel subclasses: a subclass must supply setup from the
 * host activity, purchase, exit and its fixed key and channel strings, while the lifecycle,
 * lost-order check and ad hooks have empty bodies, so a channel overrides only what it supports.
 */
package com.solritra;

import android.app.Activity;

public abstract class SolriTra {
    public boolean isVideoPlay=false;
    public abstract void onCreate(Activity act);
    /**
     * 购买接口
     * @param buyId 购买物品
     */
    public abstract void pay(int buyId);

    public abstract String getZYKey();
    public abstract String getUmengChannel();
    public abstract String getUmengKey();
    public abstract void initZYAG();
    /**
     * 退出接口
     */
    public abstract void exitgame();
    /**
     * 用于检测漏单
     */
    public void checkLostPay(){};
    /**
     * 游戏暂停的回调 可以写停止音乐的操作
     */
    public void onPause(){};

    /**
     * 游戏恢复的回调 可以写回复音乐的操作
     */

    public void onResume(){};

    /**
     * 游戏注销的回调 可以写注销音乐的操作
     */
    public void onDestroy(){};
    /**
     * 初始化插屏广告
     */
    public void initInterstitialAd(){};
    /**
     * From here down, the ad hooks are empty defaults, so calling one on a channel that lacks that
     * ad type does nothing.
     */
    public void showDelayInterstitial(){};
    public void showVideoad(){};
    public void showInterstitialAd(){};
    public void initNativeAdData(){};
    public void initNativeAdView(){};
    public void loadNativeAd(){};
    public void showNativeAd(){};
    public void hideNativeAd(){};
    public void periodNativeAd(){};
    public void cancelTimer(){};
    public void showbanner(){};
    public void hideBannerAd(){};
    public void showVideo(){};
}
