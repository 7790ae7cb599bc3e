package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class BirthdayConfirmClickListener implements View.OnClickListener {
	final MyProfileFragment fragment;

	BirthdayConfirmClickListener(MyProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String previous = fragment.activity.getPersonalCenter().data.birthday;
		fragment.birthday = fragment.birthdayDialog.getDateString();
		fragment.activity.getPersonalCenter().data.birthday = fragment.birthdayDialog
				.getDateString();
		fragment.infoMap.put("出生年月", fragment.birthdayDialog.getDateString());
		fragment.adapter.notifyDataSetChanged();
		fragment.updateBirthday(previous);

	}
}
