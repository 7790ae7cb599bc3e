/*
 * Opens UserHomePageActivity for the user shown in AddResultFrag and passes that user's uid and
 * mobile as extras. It relies on initData having already set the fragment's user field.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.content.Intent;
import android.view.View;

import com.norrevan.pengqiao.activity.UserHomePageActivity;

class UserHomeClickListener implements View.OnClickListener {
	final AddResultFrag fragment;

	UserHomeClickListener(AddResultFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context,UserHomePageActivity.class);
		intent.putExtra("uid", fragment.user.uid);
		intent.putExtra("mobile", fragment.user.mobile);
		fragment.context.startActivity(intent);
	}
}
