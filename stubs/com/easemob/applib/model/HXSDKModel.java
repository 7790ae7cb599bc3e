// Stands in for the chat demo applib's HXSDKModel: the app's settings for the chat helper.
package com.easemob.applib.model;

public abstract class HXSDKModel {

    public abstract String getAppProcessName();

    public abstract boolean getUseHXRoster();

    public abstract boolean isDebugMode();

    public abstract String getHXId();

    public abstract void setHXId(String hxId);

    public abstract String getPassword();

    public abstract void setPassword(String password);
}
