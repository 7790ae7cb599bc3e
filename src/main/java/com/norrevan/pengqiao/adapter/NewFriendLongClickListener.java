/*
 * When a new-friend row is long-pressed, shows a cancelable dialog titled "新朋友" with a single "删除"
 * item. Picking that item passes the friend to DeleteFriendDialogListener.
 */
package com.norrevan.pengqiao.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.norrevan.pengqiao.domain.json.friend.NewFriend;

//item长按监听事件
class NewFriendLongClickListener implements View.OnLongClickListener{
	
	final NewFriendAdapter adapter;
	final int position;
	NewFriendLongClickListener(NewFriendAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onLongClick(View v) {
		// The friend is read from the adapter at press time, using the position captured when the
		// row was bound.
		final NewFriend nf = (NewFriend) adapter.getItem(position);
		AlertDialog dialog = new AlertDialog.Builder(adapter.context)
		.setTitle("新朋友")
		.setItems(new String[] { "删除" },
				new DeleteFriendDialogListener(this,nf)).setCancelable(true)
		.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
