/*
 * Holds the LoginActivity it was built with and calls its goToRegister on every click, whichever
 * view was clicked.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

/**
 * Click handler that opens registration through goToRegister.
 */
class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToRegister();
    }
}
