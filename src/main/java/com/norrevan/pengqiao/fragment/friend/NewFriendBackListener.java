/*
 * Handles the new-friends page's back button by casting the fragment's context to FriendActivity
 * and calling that activity's onBackPressed.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.View;

import com.norrevan.pengqiao.activity.friend.FriendActivity;

class NewFriendBackListener implements View.OnClickListener {
	final NewFriendFragment fragment;

	NewFriendBackListener(NewFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FriendActivity activity = (FriendActivity) fragment.context;
		activity.onBackPressed();
	}
}
