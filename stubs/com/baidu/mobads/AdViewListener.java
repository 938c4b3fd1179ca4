// Stand-in for the banner ad listener of an ad SDK that can't be had here.
package com.baidu.mobads;

public interface AdViewListener {
    void onAdClick();

    void onAdFailed(String reason);

    void onAdReady(AdView adView);
}
