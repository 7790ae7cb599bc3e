package com.norrevan.pengqiao.activity;

/**
 * Runs login bookkeeping and database setup off the UI thread, then posts UI work back.
 */
class LoginThread extends Thread {
    final LoginActivity activity;
    final String account;

    LoginThread(LoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void run() {
        super.run();

        activity.onLoginSuccess(account);

        activity.initDatabase();

        //finish this activity
        activity.runOnUiThread(new LoginFinishRunnable(this));
    }
}
