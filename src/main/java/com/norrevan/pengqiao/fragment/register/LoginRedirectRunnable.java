/*
 * Opens LoginActivity from the registration activity and finishes that activity, so back
 * navigation does not return to the registration flow.
 */
package com.norrevan.pengqiao.fragment.register;

import android.content.Intent;

import com.norrevan.pengqiao.activity.LoginActivity;

class LoginRedirectRunnable implements Runnable {
	final LoginRedirectListener listener;

	LoginRedirectRunnable(LoginRedirectListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.startActivity(new Intent(
				listener.fragment.activity, LoginActivity.class));
		listener.fragment.activity.finish();
	}
}
