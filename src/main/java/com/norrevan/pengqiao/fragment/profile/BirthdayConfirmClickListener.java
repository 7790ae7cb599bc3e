/*
 * Confirm-button listener for the birthday dialog: it shows the picked date at once, then asks the
 * server to save it.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class BirthdayConfirmClickListener implements View.OnClickListener {
	final MyProfileFragment fragment;

	BirthdayConfirmClickListener(MyProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Captured before showBirthday overwrites the profile field, so a failed save can roll
		// back to it.
		String previous = fragment.activity.getPersonalCenter().data.birthday;
		fragment.showBirthday(fragment.birthdayDialog.getDateString());
		fragment.updateBirthday(previous);

	}
}
