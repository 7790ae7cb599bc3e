/*
 * Leaves the search result page by popping the top entry off the fragment manager's back stack.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.View;

class AddResultBackListener implements View.OnClickListener {
	final AddResultFrag fragment;

	AddResultBackListener(AddResultFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
