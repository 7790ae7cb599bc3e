/*
 * Confirms the color choice by storing selectedColor under the currentColor preference, which
 * RegisterStep2Fragment reads back, and then popping the picker off the back stack.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

import com.norrevan.pengqiao.utils.PreferenceUtils;

class ColorConfirmListener implements View.OnClickListener {
	final ChoiceColorFrag colorFragment;

	ColorConfirmListener(ChoiceColorFrag colorFragment) {
		this.colorFragment = colorFragment;
	}

	@Override
	public void onClick(View v) {
		PreferenceUtils.setPrefString(colorFragment.context, "currentColor", colorFragment.selectedColor);
		colorFragment.getFragmentManager().popBackStack();
	}
}
