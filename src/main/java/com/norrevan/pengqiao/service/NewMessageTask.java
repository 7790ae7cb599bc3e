/*
 * Executor job for a live message: it stores the message first and then notifies, so the stored
 * copy exists before the user is alerted.
 */
package com.norrevan.pengqiao.service;

import com.easemob.chat.EMMessage;

class NewMessageTask implements Runnable {

    final NewMessageReceiver receiver;
    final EMMessage message;

    NewMessageTask(NewMessageReceiver receiver, EMMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        receiver.service.messageStore.onMessageReceived(message);
        receiver.service.notifyNewMessage(message);
    }
}
