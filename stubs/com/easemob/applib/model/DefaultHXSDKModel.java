// Stands in for the chat demo applib's DefaultHXSDKModel: the chat id and password kept in SharedPreferences.
package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps only the chat id and password, unlike the applib class, which also keeps the notification,
 * sound and vibration settings.
 */
public abstract class DefaultHXSDKModel extends HXSDKModel {

    private static final String PREFS = "hx_sdk_model";
    private final Context context;

    public DefaultHXSDKModel(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getHXId() {
        return prefs().getString("hx_id", null);
    }

    @Override
    public void setHXId(String hxId) {
        prefs().edit().putString("hx_id", hxId).commit();
    }

    @Override
    public String getPassword() {
        return prefs().getString("hx_password", null);
    }

    @Override
    public void setPassword(String password) {
        prefs().edit().putString("hx_password", password).commit();
    }
}
