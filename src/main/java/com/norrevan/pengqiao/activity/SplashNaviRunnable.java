/*
 * Leaves the splash screen by opening NaviActivity and finishing SplashActivity, so going back
 * does not return to the splash.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;

class SplashNaviRunnable implements Runnable {
    final SplashActivity activity;

    SplashNaviRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, NaviActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
