/*
 * Handles the add button by casting the fragment's context to FriendActivity and passing it the
 * "add_friend" action, which that activity then acts on.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.View;

import com.norrevan.pengqiao.activity.friend.FriendActivity;

class NewFriendAddListener implements View.OnClickListener {
	final NewFriendFragment fragment;

	NewFriendAddListener(NewFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FriendActivity activity = (FriendActivity) fragment.context;
		activity.onAction("add_friend");
	}
}
