// Stands in for the chat demo applib's HXSDKHelper: starts the chat SDK for the app and keeps the chat login data.
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;

public abstract class HXSDKHelper {

    public Context appContext;
    protected HXSDKModel hxModel;

    /** Starts the SDK in any process (no process-name check). */
    public boolean onInit(Context context) {
        appContext = context;
        hxModel = createModel();
        EMChat.getInstance().init(context);
        initHXOptions();
        initListener();
        return true;
    }

    /** The in-process SDK posts no notifications of its own, so the notifier settings are not used. */
    protected void initHXOptions() {
    }

    /**
     * This is empty in this stub, so onConnectionConflict and onCurrentAccountRemoved are never
     * called; the demo applib registers a connection listener here that calls them.
     */
    protected void initListener() {
    }

    protected abstract HXSDKModel createModel();

    protected abstract OnMessageNotifyListener getMessageNotifyListener();

    protected abstract OnNotificationClickListener getNotificationClickListener();

    protected abstract void onConnectionConflict();

    protected abstract void onCurrentAccountRemoved();

    public HXSDKModel getModel() {
        return hxModel;
    }

    public void logout(EMCallBack callback) {
        EMChatManager.getInstance().logout(callback);
    }

    public String getHXId() {
        return hxModel.getHXId();
    }

    public void setHXId(String hxId) {
        hxModel.setHXId(hxId);
    }

    public String getPassword() {
        return hxModel.getPassword();
    }

    public void setPassword(String password) {
        hxModel.setPassword(password);
    }
}
