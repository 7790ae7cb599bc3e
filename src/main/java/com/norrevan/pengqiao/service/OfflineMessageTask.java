/*
 * Executor job for an offline message, identical to NewMessageTask: it stores the message through
 * the message store and then calls notifyNewMessage, which therefore runs off the main thread.
 */
package com.norrevan.pengqiao.service;

import com.easemob.chat.EMMessage;

class OfflineMessageTask implements Runnable {

    final OfflineMessageReceiver receiver;
    final EMMessage message;

    OfflineMessageTask(OfflineMessageReceiver receiver, EMMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        receiver.service.messageStore.onMessageReceived(message);
        receiver.service.notifyNewMessage(message);
    }
}
