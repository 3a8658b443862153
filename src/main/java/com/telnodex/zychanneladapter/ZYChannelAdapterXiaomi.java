/*
 * Implements the channel adapter with the MiCommplatform game SDK for login and payment, and the
 * Mimo ad SDK for banner, interstitial and plaster-video ads. Login records its result in a flag
 * that pay checks before starting a purchase. Each ad type has an init method that builds a worker
 * and stores it in a field, and the matching show method reuses that field, so init must run
 * first. The public position-id and productCode fields must be set before the methods that read
 * them, and onDestroy recycles whichever workers exist.
 */
package com.telnodex.zychanneladapter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.zychanneladapter.R;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class ZYChannelAdapterXiaomi extends ZYChannelAdapter
{

    /**
     * Ad position ids assigned by the caller. The banner id is read in showBanner, the
     * interstitial id on every load, and the plaster id once, when initVideoAd creates the video
     * worker.
     */
    public String BANNER_POS_ID;
    public String INTERSTITIAL_POS_ID;
    public String PLASTER_POS_ID;
    private IAdWorker mBannerAd;
    private IAdWorker mAdWorker;
    private IVideoAdWorker mVideoAdWorker;
    private ViewGroup mContainer;
    /**
     * Holds the banner container once initBanner's delayed task has run, and is null until then;
     * hideBanner checks for null, while showBanner relies on its catch.
     */
    public View bannerView;

    /**
     * Sent as the product code of every purchase, while the amount comes from
     * ProductInfo.productId.
     */
    public String productCode;

    /**
     * Written only by the login listener: true on code 0, false on -12, and left as it was for any
     * other code.
     */
    private boolean isLoginIn = false;

	@Override
	public void login(final Activity activity, final LoginCallback callback)
	{
		MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				// Only the two listed codes are handled; any other code leaves isLoginIn unchanged
				// and does not invoke the callback.
				switch (code) {
					case -12:
					{
						isLoginIn = false;
						// 用户取消登录
						if (callback != null)
							callback.onFailure("\u7528\u6236\u53d6\u6d88\u767b\u9304");
					}
                    break;
					case 0:
					{
						isLoginIn = true;
						// 登录成功
						if (callback != null)
							callback.onSuccess();
					}
                    break;
					default:
						break;
				}
			}
		});
	}

	@Override
	public void pay(final Activity activity, final ProductInfo info, PayCallback callback)
	{
		// The product id string is parsed as the purchase amount, so an id of "600" sets the
		// amount to 600. A non-numeric id throws NumberFormatException before any order is built.
		int payFee = Integer.parseInt(info.productId);
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// A new random UUID on every call, so calling pay again creates a separate order.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString()); // 唯一订单号
		miBuyInfo.setProductCode(productCode); // 计费id
		miBuyInfo.setAmount(payFee); // 支付金额
		miBuyInfo.setCount(1); // 购买数量

		// Without a recorded login, pay only shows a toast and starts login with toast-only
		// callbacks. The purchase is not resumed, so the caller must call pay again after login
		// succeeds.
		if (isLoginIn)
		{
			try
			{
				MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener()
				{
					@Override
					public void finishPayProcess(int code)
					{
						// Codes other than the three listed produce no callback at all.
						switch (code)
						{
							case 0:
							{
								// 支付成功
								callback.onSuccess(info);
							} break;
							case -18004:
							{
								// 取消购买
								callback.onFailure(info, "\u53d6\u6d88\u8d2d\u4e70");
							} break;
							case -18003:
							{
								// 支付失败
								callback.onFailure(info, "\u652f\u4ed8\u5931\u8d25");
							} break;
							default:break;
						}
					}
				});
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(activity, "\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55\uff01", Toast.LENGTH_SHORT).show();
			login(activity, new LoginCallback()
			{
				@Override
				public void onSuccess()
				{
					Toast.makeText(activity, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(String error)
				{
					Toast.makeText(activity, "\u767b\u5f55\u5931\u8d25\uff1a" + error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public String marketPackageName()
	{
		return "com.xiaomi.market";
	}

	@Override
	public void onDestroy() {
		// A worker that was never created is skipped, so the others are still recycled.
		try {
			if (mBannerAd != null) mBannerAd.recycle();
			if (mAdWorker != null) mAdWorker.recycle();
			if (mVideoAdWorker != null) mVideoAdWorker.recycle();
		}catch (Exception e){}
	}

	/*应用初始化时，调用此方法进行初始化操作。 */
	public void initSdk(Application application, String _appId, String _appKey) {
		// Registers the app id and key with the game SDK, whose shared instance login and pay use
		// later.
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(_appId);
		appInfo.setAppKey(_appKey);
		MiCommplatform.Init(application, appInfo);
	}

	/*退出游戏时调用*/
	public void exitGame(final Activity activity){
		activity.finish();
	}

	/*初始化广告SDK*/
	public void initAdSdk(Application application, String _appId, String _appKey, String _token) {
		MimoSdk.init(application, _appId, _appKey, _token);
	}

    /**
     * Converts dp to pixels with the display density and rounds to the nearest pixel: at density
     * 2.75, 150 dp gives 150*2.75+0.5 = 413.
     */
    private int dp2px(Activity activity, float dpValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

	/*延迟600毫秒后创建横幅广告*/
    public void initBanner(final Activity activity) {
        // The work runs 600 ms later on a Handler bound to the calling thread's looper, so the
        // caller must be on a looper thread. Until the task runs, bannerView and mBannerAd stay
        // null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                // Inflated without a parent and added over the whole content area; each call to
                // initBanner adds another overlay.
                ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.banner_layout, null);
                activity.addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ViewGroup bannerContainer = activity.findViewById(R.id.bannercontainer);
                int orientation = activity.getResources().getConfiguration().orientation;
                // In landscape the banner is inset 150 dp on each side. The cast requires the
                // container's parent in banner_layout to be a RelativeLayout.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                    layoutParams.leftMargin = dp2px(activity, 150);
                    layoutParams.rightMargin = dp2px(activity, 150);
                    bannerContainer.setLayoutParams(layoutParams);
                }
                bannerView = bannerContainer;
                try {
                    // The listener only logs; banner events are not passed to any caller callback.
                    mBannerAd = AdWorkerFactory.getAdWorker(activity, bannerContainer, new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.e("SpeedTestManager", "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e("SpeedTestManager", "onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e("SpeedTestManager", "onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String error) {
                            Log.e("SpeedTestManager", "onAdFailed" + error);

                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("SpeedTestManager", "onAdLoaded");
                        }
                    }, AdType.AD_BANNER);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, 600);

    }

    public void showBanner() {
        try {
            bannerView.setVisibility(View.VISIBLE);
            // Makes the container visible again after hideBanner, then loads and shows a banner
            // for BANNER_POS_ID. If initBanner's delayed task has not run yet, the null fields end
            // in the catch and nothing is shown.
            mBannerAd.loadAndShow(BANNER_POS_ID);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideBanner() {
	    if (bannerView != null)
	        bannerView.setVisibility(View.INVISIBLE);
    }


    /**
     * True from onAdLoaded until the next onAdPresent or onAdFailed. It decides whether
     * showInterstitial shows an ad or starts a load.
     */
    private boolean _ready = false;
    public void initInterstitial(final Activity activity, final interstitialCallBack callBack) {
        try {
            // The interstitial worker is attached to the window's decor view rather than to an
            // inflated container.
            mAdWorker = AdWorkerFactory.getAdWorker(activity, (ViewGroup)activity.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e("SpeedTestManager", "onAdPresent");

                    callBack.onAdPresent();
                    _ready =false;
                }

                @Override
                public void onAdClick() {
                    Log.e("SpeedTestManager", "onAdClick");
                    callBack.onAdClick();
                }

                @Override
                public void onAdDismissed() {
                    Log.e("SpeedTestManager", "onAdDismissed");

                    callBack.onAdDismissed();
                    // After each dismissal the next interstitial is loaded 600 ms later, so one
                    // init keeps supplying ads for repeated shows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAdWorker.load(INTERSTITIAL_POS_ID);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 600);
                }

                @Override
                public void onAdFailed(String error) {
                    Log.e("SpeedTestManager", "onAdFailed");

                    _ready =false;
                    callBack.onAdFailed(error);
                }

                @Override
                public void onAdLoaded() {
                    Log.e("SpeedTestManager", "ad loaded");
                    _ready =true;
                    callBack.onAdLoaded();
                }
            }, AdType.AD_INTERSTITIAL);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // The first load is also delayed by 600 ms; until onAdLoaded fires, isPlayInterstitial
        // returns false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdWorker.load(INTERSTITIAL_POS_ID);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 600);
    }
    public boolean isPlayInterstitial() {
        return _ready;
    }

    public void showInterstitial() {
        try {
            // When no ad is ready, this call only starts a load and shows nothing. A later call
            // shows the ad once onAdLoaded has set the flag.
            if (_ready) {
                mAdWorker.show();
            }
            else
            {
                mAdWorker.load(INTERSTITIAL_POS_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void initVideoAd(final Activity activity, final videoCallBack callBack) {

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflates the plaster-video overlay over the whole content area. The container found
        // below is where showVideoAd places the video.
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.plaster_video_layout, null);
        activity.addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mContainer = activity.findViewById(R.id.container);
        try {
            // The worker is bound to PLASTER_POS_ID when it is created, so the id must be set
            // before initVideoAd is called.
            mVideoAdWorker = AdWorkerFactory.getVideoAdWorker(activity, PLASTER_POS_ID, AdType.AD_PLASTER_VIDEO);
            mVideoAdWorker.setListener(new MimoVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.e("SpeedTestManager", "Video is start");
                    callBack.onVideoStart();
                }

                @Override
                public void onVideoPause() {
                    Log.e("SpeedTestManager", "Video is pause");
                    callBack.onVideoPause();
                }

                @Override
                public void onVideoComplete() {
                    Log.e("SpeedTestManager", "Video is complete");
                    callBack.onVideoComplete();
                }

                @Override
                public void onAdPresent() {
                    Log.e("SpeedTestManager", "ad present in");

                    callBack.onAdPresent();
                }

                @Override
                public void onAdClick() {
                    Log.e("SpeedTestManager", "ad is clicked");
                    callBack.onAdClick();
                }

                @Override
                public void onAdDismissed() {
                    Log.e("SpeedTestManager", "ad is dismissed");

                    callBack.onAdDismissed();
                }

                @Override
                public void onAdFailed(String error) {
                    Log.e("SpeedTestManager", "ad load failed");
                    callBack.onAdFailed(error);

                }

                @Override
                public void onAdLoaded() {
                    Log.e("SpeedTestManager", "ad is loaded");
                    callBack.onAdLoaded();
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

        // After 600 ms the worker is recycled and, if it is not ready, loaded again. If creation
        // failed above, mVideoAdWorker is null and this ends in the catch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mVideoAdWorker.recycle();
                    if (!mVideoAdWorker.isReady())
                    {
                        mVideoAdWorker.load();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 600);
    }
    public void showVideoAd() {
        try {
            // Old views are cleared only when an ad is ready. Show and play still run on a new
            // thread either way, and any exception thrown there is ignored.
            if (mVideoAdWorker.isReady()) {
                mContainer.removeAllViews();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mVideoAdWorker.show(mContainer);
                        mVideoAdWorker.play();
                    } catch (Exception e) {
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
