/*
 * Back-button listener for the blacklist screen; a click finishes the whole host activity rather
 * than removing one fragment.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class BlackListBackClickListener implements View.OnClickListener {
	final BlackListFragment fragment;

	BlackListBackClickListener(BlackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
