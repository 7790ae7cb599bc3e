/*
 * Back-button listener for the privacy screen; a click finishes the whole host activity.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {
	final PrivacyFragment fragment;

	PrivacyBackClickListener(PrivacyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
