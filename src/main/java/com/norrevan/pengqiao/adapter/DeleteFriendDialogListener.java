/*
 * Handles the delete choice in the new-friend long-press dialog by asking the adapter to delete
 * that friend by its master id.
 */
package com.norrevan.pengqiao.adapter;

import android.content.DialogInterface;

import com.norrevan.pengqiao.domain.json.friend.NewFriend;

class DeleteFriendDialogListener implements DialogInterface.OnClickListener {
	final  NewFriend friend;
	final NewFriendLongClickListener listener;
	DeleteFriendDialogListener(NewFriendLongClickListener listener,
			NewFriend friend) {
		super();
		this.listener = listener;
		this.friend = friend;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked, because the dialog lists only one item.
		listener.adapter.deleteFriend(friend.getMaster_id(), friend);
	}
}
