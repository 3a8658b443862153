/*
 * Declares the channel-adapter contract (login, pay, market package name and teardown) along with
 * the callback interfaces and the product record passed through them. Concrete adapters are found
 * by reflection: a flavor name is turned into a subclass name, and that class is built with its
 * no-argument constructor.
 */
package com.telnodex.zychanneladapter;

import android.app.Activity;

public abstract class ZYChannelAdapter
{
	public interface LoginCallback
	{
		void onSuccess();
		void onFailure(String error);
	}

	public interface PayCallback
	{
		void onSuccess(ProductInfo info);
		void onFailure(ProductInfo info, String error);
	}
    public interface interstitialCallBack
    {
        void onAdFailed(String error);
        void onAdLoaded();
        void onAdDismissed();
        void onAdClick();
        void onAdPresent();
    }

    public interface videoCallBack
    {
        void onAdFailed(String error);
        void onAdLoaded();
        void onAdDismissed();
        void onAdClick();
        void onAdPresent();
        void onVideoStart();
        void onVideoPause();
        void onVideoComplete();
    }

	/**
	 * Plain mutable record that the caller hands to pay. Pay callbacks receive the same instance
	 * back, so the caller can match each result to its request.
	 */
	public static class ProductInfo
	{
		public String productId;
		public String title;
		public String description;
		public int amount;
	}

	/**
	 * Builds the class name from this class's canonical name plus the flavor with its first letter
	 * upper-cased, so "xiaomi" gives com.telnodex.zychanneladapter.ZYChannelAdapterXiaomi. A null or
	 * empty name returns null without any lookup.
	 */
	public static ZYChannelAdapter createChannelAdapterByFlavorName(String name)
	{
		return (name != null && name.length() > 0) ?
				createChannelAdapterByClassName(ZYChannelAdapter.class.getCanonicalName() +
						name.substring(0, 1).toUpperCase() + name.substring(1))
				: null;
	}

	/**
	 * Returns null when the class is missing or abstract, or has no accessible no-argument
	 * constructor. A class that is found but does not extend this one fails with
	 * ClassCastException at the return instead of yielding null.
	 */
	@SuppressWarnings("unchecked")
	public static ZYChannelAdapter createChannelAdapterByClassName(String className)
	{
		try
		{
			return ((Class<ZYChannelAdapter>) Class.forName(className)).newInstance();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public abstract void login(Activity activity, LoginCallback callback);
	public abstract void pay(Activity activity, ProductInfo info, PayCallback callback);
	public abstract String marketPackageName();

	public abstract void onDestroy();
}
