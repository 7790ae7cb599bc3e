/*
 * Forwards each click to RegisterStep1Fragment.submitRegister, keeping the listener separate from
 * the fragment class.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class StepOneSubmitListener implements View.OnClickListener {
	final RegisterStep1Fragment fragment;

	StepOneSubmitListener(RegisterStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitRegister();
	}
}
