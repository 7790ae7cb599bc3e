/*
 * Back-button listener for the hobby screen; a click finishes the whole host activity.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class HobbyBackClickListener implements View.OnClickListener {
	final HobbyFragment fragment;

	HobbyBackClickListener(HobbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
