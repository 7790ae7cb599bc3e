package com.norrevan.pengqiao.fragment.register;

import android.view.View;

class ImageDialogDismissListener implements View.OnClickListener {
	final ChoiceImageFrag imageFragment;

	ImageDialogDismissListener(ChoiceImageFrag imageFragment) {
		this.imageFragment = imageFragment;
	}

	@Override
	public void onClick(View v) {
		imageFragment.getFragmentManager().popBackStack();
	}
}
