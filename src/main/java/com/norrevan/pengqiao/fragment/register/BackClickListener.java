/*
 * Titlebar back-button handler for the phone-verification fragment. Each click pops one entry off
 * that fragment's back stack.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final RegisterStep3Fragment fragment;

	BackClickListener(RegisterStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
