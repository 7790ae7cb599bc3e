/*
 * Back button of the avatar picker: a click pops one back-stack entry and returns to the fragment
 * shown before the picker.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class ImageBackClickListener implements View.OnClickListener {
	final ChoiceImageFrag imageFragment;

	ImageBackClickListener(ChoiceImageFrag imageFragment) {
		this.imageFragment = imageFragment;
	}

	@Override
	public void onClick(View v) {
		imageFragment.getFragmentManager().popBackStack();
	}
}
