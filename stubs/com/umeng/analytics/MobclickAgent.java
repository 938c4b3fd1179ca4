// Stand-in for an analytics SDK that can't be had here: it records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context, String appKey, String channel) {
    }
}
