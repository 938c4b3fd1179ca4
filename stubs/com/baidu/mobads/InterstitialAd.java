// Stand-in for the interstitial ad of an ad SDK that can't be had here: it loads and shows nothing.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * The listener is dropped here, while the SDK's ad calls it back.
     */
    public void setListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void showAd(Activity activity) {
    }
}
