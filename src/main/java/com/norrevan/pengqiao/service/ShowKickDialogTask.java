/*
 * Posted on the service handler by ConnectionListener so that showKickDialog runs on the main
 * thread.
 */
package com.norrevan.pengqiao.service;

class ShowKickDialogTask implements Runnable {

    final ConnectionListener connectionListener;

    ShowKickDialogTask(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        connectionListener.showKickDialog();
    }
}
