// Stand-in for the banner ad view of an ad SDK that can't be had here: an empty view that shows no ad.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public static void setAppSid(Context context, String appSid) {
    }

    public static void setAppSec(Context context, String appSec) {
    }

    /**
     * The listener is dropped here, while the SDK's view calls it back.
     */
    public void setListener(AdViewListener listener) {
    }
}
