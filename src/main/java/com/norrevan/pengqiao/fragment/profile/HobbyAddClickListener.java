/*
 * Titlebar edit-button listener for the hobby screen; it opens AddHobbyFrag through the host
 * ProfileActivity, the same screen the empty-tip text opens.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

import com.norrevan.pengqiao.fragment.profile.hobby.AddHobbyFrag;

class HobbyAddClickListener implements View.OnClickListener {
	final HobbyFragment fragment;

	HobbyAddClickListener(HobbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.addFragment(new AddHobbyFrag());
	}
}
