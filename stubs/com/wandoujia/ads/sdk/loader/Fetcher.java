// Stand-in for the ad formats of an ad SDK that can't be had here.
package com.wandoujia.ads.sdk.loader;

public class Fetcher {
    public enum AdFormat { interstitial, appwall }
}
