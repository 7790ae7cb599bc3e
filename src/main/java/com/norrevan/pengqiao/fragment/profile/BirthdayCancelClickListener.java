/*
 * Cancel-button listener for the birthday dialog; its empty onClick leaves the profile, infoMap
 * and dialog unchanged.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class BirthdayCancelClickListener implements View.OnClickListener {
	final MyProfileFragment fragment;

	BirthdayCancelClickListener(MyProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
