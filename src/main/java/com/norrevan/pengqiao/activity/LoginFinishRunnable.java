/*
 * Runs on the UI thread after LoginThread's background work. It finishes the login activity,
 * dismisses its loading dialog and opens MainActivity.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;

class LoginFinishRunnable implements Runnable {
    final LoginThread thread;

    LoginFinishRunnable(LoginThread loginThread) {
        thread = loginThread;
    }

    @Override
    public void run() {
        thread.activity.finish();

        thread.activity.dismissLoadingDialog();

        Intent mainIntent = new Intent(thread.activity, MainActivity.class);
        thread.activity.startActivity(mainIntent);
    }
}
