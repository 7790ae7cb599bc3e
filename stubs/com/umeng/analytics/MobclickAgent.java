// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Every method is empty, so nothing is recorded or sent, unlike the Umeng SDK, which tracks
 * sessions through onResume and onPause.
 */
public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
