/*
 * Back-button listener for the tag screen; a click finishes the whole host activity.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class UserTagBackClickListener implements View.OnClickListener {
	final UserTagFragment fragment;

	UserTagBackClickListener(UserTagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
