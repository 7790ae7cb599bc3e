/*
 * Click handler for the add-friend page's back button: it casts the fragment's context to
 * FriendActivity and runs that activity's back handling.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.View;

import com.norrevan.pengqiao.activity.friend.FriendActivity;

class AddFriendBackListener implements View.OnClickListener {
	final AddFriendFragment fragment;

	AddFriendBackListener(AddFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FriendActivity activity = (FriendActivity) fragment.context;
		activity.onBackPressed();
	}
}
