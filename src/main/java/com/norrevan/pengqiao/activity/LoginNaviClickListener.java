/*
 * Click handler on the login screen that opens NaviActivity and finishes the login activity, so
 * going back does not return to login.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;
import android.view.View;

class LoginNaviClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginNaviClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, NaviActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
