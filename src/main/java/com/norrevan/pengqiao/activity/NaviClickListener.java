/*
 * Starts the activity class it was given, from its NaviActivity, then finishes that NaviActivity.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login or register screen. Both return to a new NaviActivity on back or cancel, so this
 * one finishes.
 */
class NaviClickListener implements View.OnClickListener {
    final NaviActivity activity;
    /**
     * Any Activity class can be passed, and the intent is explicit, with the NaviActivity as its
     * context.
     */
    final Class<?> target;

    NaviClickListener(NaviActivity activity, Class<?> target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }
}
