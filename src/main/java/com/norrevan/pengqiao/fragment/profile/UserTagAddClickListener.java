/*
 * Titlebar edit-button listener for the tag screen; it calls addTag, which opens SetUserTagFrag.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class UserTagAddClickListener implements View.OnClickListener {
	final UserTagFragment fragment;

	UserTagAddClickListener(UserTagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.addTag();
	}
}
