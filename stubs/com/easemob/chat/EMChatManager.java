// Stands in for the chat SDK's EMChatManager: the app's handle on the in-process EMChatServer.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        EMChatServer.createAccount(username, password);
    }

    /** Logs in (an unknown user is created, a new password is taken); the callback runs on the main looper. */
    public void login(String username, String password, EMCallBack callback) {
        // onError is never called, unlike the real SDK, which reports a wrong password as an
        // error.
        EMChatServer.login(username, password, callback);
    }

    public void logout(EMCallBack callback) {
        EMChatServer.logout(callback);
    }

    /** The logged-in user's conversation with {@code username}, created when absent. */
    public EMConversation getConversation(String username) {
        return EMChatServer.getConversation(username);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        // Only onSuccess is ever called; onError and onProgress never are.
        EMChatServer.sendMessage(message, callback);
    }

    public EMMessage getMessage(String msgId) {
        return EMChatServer.getMessage(msgId);
    }

    public String getNewMessageBroadcastAction() {
        return "com.norrevan.pengqiao.chat.NEW_MESSAGE";
    }

    public String getAckMessageBroadcastAction() {
        return "com.norrevan.pengqiao.chat.ACK";
    }

    public String getOfflineMessageBroadcastAction() {
        return "com.norrevan.pengqiao.chat.OFFLINE_MESSAGE";
    }

    public String getCmdMessageBroadcastAction() {
        return "com.norrevan.pengqiao.chat.CMD";
    }

    public String getIncomingCallBroadcastAction() {
        return "com.norrevan.pengqiao.chat.INCOMING_CALL";
    }

    public void addConnectionListener(EMConnectionListener listener) {
        EMChatServer.addConnectionListener(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        EMChatServer.removeConnectionListener(listener);
    }

    /** There are no calls in-process. */
    public void endCall() {
    }
}
