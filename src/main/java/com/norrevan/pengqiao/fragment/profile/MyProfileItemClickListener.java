/*
 * Routes taps on the my-profile rows to editors: positions 0, 2 and 3 push the nickname,
 * description and frequent-place screens onto the host activity, and position 1 opens the birthday
 * dialog in place.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.fragment.profile.myprofile.SetDescriptFrag;
import com.norrevan.pengqiao.fragment.profile.myprofile.SetNicknameFrag;
import com.norrevan.pengqiao.fragment.profile.myprofile.SetOftenplaceFrag;

class MyProfileItemClickListener implements AdapterView.OnItemClickListener {
	final MyProfileFragment fragment;

	MyProfileItemClickListener(MyProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions are matched to row order in the adapter, so a change to that order must be
		// mirrored in these cases.
		switch (position) {
		case 0:
			fragment.activity.addFragment(new SetNicknameFrag());
			break;
		case 1:
			fragment.showBirthdayPicker();
			break;
		case 2:
			fragment.activity.addFragment(new SetDescriptFrag());
			break;
		case 3:
			fragment.activity.addFragment(new SetOftenplaceFrag());
			break;

		// Any other position is ignored.
		default:
			break;
		}
	}
}
