/*
 * A broadcast receiver whose onReceive is empty, so each incoming-call broadcast it gets is
 * dropped without any work.
 */
package com.norrevan.pengqiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ChatHelper for the chat SDK's incoming-call action. The app has no calls, so it
 * does nothing.
 */
public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
