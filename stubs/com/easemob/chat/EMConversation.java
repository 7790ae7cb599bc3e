// Stands in for the chat SDK's EMConversation: one user's messages with one peer, kept by the in-process server.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    final String username;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadMsgCount;

    EMConversation(String username) {
        this.username = username;
    }

    /** Adds the message unless one with the same id is already there. */
    public synchronized void addMessage(EMMessage message) {
        if (getMessage(message.getMsgId()) == null) {
            messages.add(message);
        }
    }

    synchronized void addUnread(EMMessage message) {
        if (getMessage(message.getMsgId()) == null) {
            messages.add(message);
            unreadMsgCount++;
        }
    }

    public synchronized void resetUnreadMsgCount() {
        unreadMsgCount = 0;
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
