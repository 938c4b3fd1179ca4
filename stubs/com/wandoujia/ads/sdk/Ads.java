// Stand-in for an ad SDK that can't be had here: nothing is ever loaded, so nothing is shown.
package com.wandoujia.ads.sdk;

import android.content.Context;
import android.view.View;

import com.wandoujia.ads.sdk.loader.Fetcher;

public class Ads {
    public enum ShowMode { FULL_SCREEN }

    public static void init(Context context, String appId, String secret) {
    }

    public static void preLoad(Context context, Fetcher.AdFormat format, String adId) {
    }

    /**
     * Always false, whereas the SDK reports true once preLoad has finished.
     */
    public static boolean isLoaded(Fetcher.AdFormat format, String adId) {
        return false;
    }

    public static void showAppWidget(Context context, View anchor, String adId, ShowMode mode) {
    }

    public static void showAppWall(Context context, String adId) {
    }
}
