// Stands in for the chat SDK's EMConversation: one user's messages with one peer, kept by the in-process server.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation() {
    }

    /** Adds the message unless one with the same id is already there. */
    public synchronized void addMessage(EMMessage message) {
        if (getMessage(message.getMsgId()) == null) {
            messages.add(message);
        }
    }

    /** Nothing reads an unread count here (the app keeps its own), so there is none to reset. */
    public void resetUnreadMsgCount() {
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
