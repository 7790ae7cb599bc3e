/*
 * Runs on the service executor and records status 2 for the acknowledged message in the service's
 * message store, away from the broadcast thread.
 */
package com.norrevan.pengqiao.service;

import com.easemob.chat.EMMessage;

class AckTask implements Runnable {

    final AckReceiver receiver;
    final EMMessage message;

    AckTask(AckReceiver receiver, EMMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        receiver.service.messageStore.updateMessageStatus(message, 2);
    }
}
