// Stands in for the chat SDK's remote chat server: one in-process server per JVM (accounts, inboxes, delivery by ordered broadcasts).
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every user's conversations, delivered messages and inbox (messages, acks and commands not
 * yet handed to the app). Only one user is logged in at a time; what is addressed to another user
 * waits in that user's inbox until that user logs in and the app has called
 * {@link EMChat#setAppInited()}. Deliveries and callbacks run on the main looper.
 */
public final class EMChatServer {

    private static final int NEW_MESSAGE = 0;
    private static final int OFFLINE_MESSAGE = 1;
    private static final int ACK = 2;
    private static final int CMD = 3;

    private static final class Pending {
        final int kind;
        final EMMessage message;
        final String msgId;
        final String from;

        Pending(int kind, EMMessage message, String msgId, String from) {
            this.kind = kind;
            this.message = message;
            this.msgId = msgId;
            this.from = from;
        }
    }

    private static final class UserState {
        final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
        final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
        final List<Pending> inbox = new ArrayList<Pending>();

        EMConversation conversation(String peer) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(peer, conversation);
            }
            return conversation;
        }
    }

    private static final Map<String, String> accounts = new HashMap<String, String>();
    private static final Map<String, UserState> users = new HashMap<String, UserState>();
    private static final List<EMConnectionListener> listeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private static Context context;
    private static String currentUser;
    private static boolean appInited;

    private EMChatServer() {
    }

    /**
     * Server side entry for the backend: queues a command message for {@code to} (delivered at once
     * when {@code to} is logged in and the app is inited).
     */
    public static void sendCmdMessage(String from, String to, String action, Map<String, String> attributes) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.from = from;
        message.to = to;
        message.addBody(new CmdMessageBody(action));
        if (attributes != null) {
            message.attributes.putAll(attributes);
        }
        synchronized (EMChatServer.class) {
            user(to).inbox.add(new Pending(CMD, message, message.getMsgId(), from));
        }
        schedulePump();
    }

    /** A new app process: the session (login, inited flag, listeners) starts afresh; accounts and inboxes stay. */
    static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        currentUser = null;
        appInited = false;
        listeners.clear();
    }

    static void setAppInited() {
        synchronized (EMChatServer.class) {
            appInited = true;
        }
        schedulePump();
    }

    static synchronized void createAccount(String username, String password) throws EaseMobException {
        if (accounts.containsKey(username)) {
            throw new EaseMobException("user " + username + " already exists");
        }
        accounts.put(username, password);
    }

    static void login(String username, String password, final EMCallBack callback) {
        synchronized (EMChatServer.class) {
            accounts.put(username, password);
            currentUser = username;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                for (EMConnectionListener listener : listeners) {
                    listener.onConnected();
                }
                pump();
            }
        });
    }

    static void logout(final EMCallBack callback) {
        synchronized (EMChatServer.class) {
            currentUser = null;
            appInited = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    static void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Sender = the logged-in user; kept in the sender's conversation, a copy goes to the receiver's inbox. */
    static void sendMessage(EMMessage message, final EMCallBack callback) {
        synchronized (EMChatServer.class) {
            message.from = currentUser;
            UserState sender = user(currentUser);
            sender.conversation(message.getTo()).addMessage(message);
            sender.messages.put(message.getMsgId(), message);
            int kind = message.getTo().equals(currentUser) && appInited ? NEW_MESSAGE : OFFLINE_MESSAGE;
            user(message.getTo()).inbox.add(new Pending(kind, message.copy(), message.getMsgId(), currentUser));
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
        schedulePump();
    }

    static synchronized EMConversation getConversation(String peer) {
        return user(currentUser).conversation(peer);
    }

    static synchronized EMMessage getMessage(String msgId) {
        return user(currentUser).messages.get(msgId);
    }

    private static UserState user(String username) {
        UserState state = users.get(username);
        if (state == null) {
            state = new UserState();
            users.put(username, state);
        }
        return state;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void schedulePump() {
        post(new Runnable() {
            @Override
            public void run() {
                pump();
            }
        });
    }

    /** On the main looper: hands the logged-in user's next inbox item to the app as an ordered broadcast. */
    private static synchronized void pump() {
        if (currentUser == null || !appInited) {
            return;
        }
        UserState state = user(currentUser);
        if (state.inbox.isEmpty()) {
            return;
        }
        // one broadcast per pump: the next goes out after this one has been handed to its receivers
        Pending item = state.inbox.remove(0);
        EMChatManager manager = EMChatManager.getInstance();
        Intent intent;
        if (item.kind == NEW_MESSAGE || item.kind == OFFLINE_MESSAGE) {
            state.conversation(item.from).addMessage(item.message);
            state.messages.put(item.msgId, item.message);
            intent = new Intent(item.kind == NEW_MESSAGE ? manager.getNewMessageBroadcastAction()
                    : manager.getOfflineMessageBroadcastAction());
            // the receiver has the message: its sender gets the ack
            user(item.from).inbox.add(new Pending(ACK, null, item.msgId, currentUser));
        } else if (item.kind == ACK) {
            intent = new Intent(manager.getAckMessageBroadcastAction());
        } else {
            intent = new Intent(manager.getCmdMessageBroadcastAction()).putExtra("message", item.message);
        }
        intent.setPackage(context.getPackageName()).putExtra("msgid", item.msgId).putExtra("from", item.from);
        context.sendOrderedBroadcast(intent, null);
        if (!state.inbox.isEmpty()) {
            schedulePump();
        }
    }
}
