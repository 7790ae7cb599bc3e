/*
 * Passes clicks on the title bar's right button to AddFriendFragment.search, which does all of the
 * checking and request work.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.View;

class AddFriendSearchListener implements View.OnClickListener {
	final AddFriendFragment fragment;

	AddFriendSearchListener(AddFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.search();
	}
}
