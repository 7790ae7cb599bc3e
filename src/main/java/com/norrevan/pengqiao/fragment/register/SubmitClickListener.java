/*
 * Titlebar done-button handler that forwards each click to RegisterStep3Fragment.submitCode.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final RegisterStep3Fragment fragment;

	SubmitClickListener(RegisterStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitCode();
	}
}
