/*
 * Back-button listener for the theme screen; a click finishes the whole host activity.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class ThemeBackClickListener implements View.OnClickListener {
	final ThemeFragment fragment;

	ThemeBackClickListener(ThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
