/*
 * Background thread that completes a login. It records the session id and sets up the database off
 * the UI thread, and only then posts LoginFinishRunnable to leave the login screen.
 */
package com.norrevan.pengqiao.activity;

class LoginThread extends Thread {
    final LoginActivity activity;
    final String sessionid;

    LoginThread(LoginActivity activity, String sessionid) {
        this.activity = activity;
        this.sessionid = sessionid;
    }

    @Override
    public void run() {
        super.run();

        activity.onLoginSuccess(sessionid);

        activity.initDatabase();

        //finish this activity
        activity.runOnUiThread(new LoginFinishRunnable(this));
    }
}
