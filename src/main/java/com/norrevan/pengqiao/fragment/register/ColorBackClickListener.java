/*
 * Back button of the colour picker: a click pops one back-stack entry and returns to whichever
 * fragment was shown before it.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class ColorBackClickListener implements View.OnClickListener {
	final ChoiceColorFrag colorFragment;

	ColorBackClickListener(ChoiceColorFrag colorFragment) {
		this.colorFragment = colorFragment;
	}

	@Override
	public void onClick(View v) {
		colorFragment.getFragmentManager().popBackStack();
	}
}
