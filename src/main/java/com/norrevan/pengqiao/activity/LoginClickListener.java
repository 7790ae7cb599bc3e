package com.norrevan.pengqiao.activity;

import android.view.View;

/**
 * Click handler that opens registration through goToRegister.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToRegister();
    }
}
