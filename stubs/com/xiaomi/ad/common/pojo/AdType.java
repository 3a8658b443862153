// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves: the kinds of ad.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_PLASTER_VIDEO
}
