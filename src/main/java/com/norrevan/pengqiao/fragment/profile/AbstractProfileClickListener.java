/*
 * Click listener that holds its owning profile fragment; its onClick body is empty, so a click
 * runs no code.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

class AbstractProfileClickListener implements View.OnClickListener {
	final AbstractProfileFrag fragment;

	AbstractProfileClickListener(AbstractProfileFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
