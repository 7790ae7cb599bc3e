/*
 * Click handler in the first registration step that opens NaviActivity and finishes the
 * registration activity, so back does not return to it.
 */
package com.norrevan.pengqiao.fragment.register;

import android.content.Intent;
import android.view.View;

import com.norrevan.pengqiao.activity.NaviActivity;

class NaviRedirectListener implements View.OnClickListener {
	final RegisterStep1Fragment fragment;

	NaviRedirectListener(RegisterStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(
				fragment.activity, NaviActivity.class));
		fragment.activity.finish();
	}
}
