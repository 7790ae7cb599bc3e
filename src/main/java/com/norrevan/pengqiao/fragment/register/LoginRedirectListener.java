/*
 * Dialog button handler that defers the jump to the login screen by posting a
 * LoginRedirectRunnable to the fragment's handler.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class LoginRedirectListener implements View.OnClickListener {
	final RegisterStep3Fragment fragment;

	LoginRedirectListener(RegisterStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A posted Runnable runs on its own and never reaches CountdownHandler's switch.
		fragment.handler.post(new LoginRedirectRunnable(this));
	}
}
