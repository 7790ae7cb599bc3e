/*
 * Confirm handler for the kick dialog: it ignores the clicked view and its stored listener, and
 * calls logout on the static MainActivity instance.
 */
package com.norrevan.pengqiao.service;

import android.view.View;

import com.norrevan.pengqiao.activity.MainActivity;

class KickDialogClickListener implements View.OnClickListener {

    final ConnectionListener connectionListener;

    KickDialogClickListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.logout();
    }
}
