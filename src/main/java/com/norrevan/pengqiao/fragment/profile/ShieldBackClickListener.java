/*
 * Back-button listener for the shielded-users screen; a click finishes the whole host activity.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class ShieldBackClickListener implements View.OnClickListener {
	final SheildFragment fragment;

	ShieldBackClickListener(SheildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
