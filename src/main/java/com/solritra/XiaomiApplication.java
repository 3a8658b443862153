/*
 * At application start, after super.onCreate, creates a channel adapter and initializes its base
 * SDK and then its ad SDK with fixed id and key strings.
 */
package com.solritra;

import android.app.Application;

import com.telnodex.zychanneladapter.ZYChannelAdapterXiaomi;

public class XiaomiApplication extends Application {

    private ZYChannelAdapterXiaomi _channelAdapterXiaomi;

    @Override
    public void onCreate() {
        super.onCreate();

        _channelAdapterXiaomi = new ZYChannelAdapterXiaomi();

        _channelAdapterXiaomi.initSdk(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        _channelAdapterXiaomi.initAdSdk(this, "YOUR_XIAOMI_APP_ID", "fake_app_key", "fake_app_token");
    }
}
