// Stands in for the chat SDK's EMChat: start-up of the SDK (init) and the app's "receivers ready" signal.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private EMChat() {
    }

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Each call clears EMChatServer's login, inited flag and listeners.
        EMChatServer.init(context);
    }

    /** The app's receivers are registered: waiting messages may now be delivered. */
    public void setAppInited() {
        EMChatServer.setAppInited();
    }
}
