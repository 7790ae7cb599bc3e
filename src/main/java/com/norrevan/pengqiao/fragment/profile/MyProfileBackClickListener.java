/*
 * Back-button listener for the my-profile screen; a click finishes the host activity.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class MyProfileBackClickListener implements View.OnClickListener {
	final MyProfileFragment fragment;

	MyProfileBackClickListener(MyProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
