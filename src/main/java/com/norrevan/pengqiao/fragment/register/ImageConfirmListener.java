/*
 * Confirms the image choice by popping the picker and saving the image name under the choiceimage
 * preference that RegisterStep2Fragment reads.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;

import com.norrevan.pengqiao.utils.PreferenceUtils;

class ImageConfirmListener implements View.OnClickListener {
	final ChoiceImageFrag imageFragment;

	ImageConfirmListener(ChoiceImageFrag imageFragment) {
		this.imageFragment = imageFragment;
	}

	@Override
	public void onClick(View v) {
		imageFragment.getFragmentManager().popBackStack();
		// If nothing was tapped, the stored or default name is written back, so confirming leaves
		// the current image unchanged.
		if (imageFragment.selectedImage == null)
			imageFragment.selectedImage = PreferenceUtils.getPrefString(imageFragment.context, "choiceimage", "tuxing_0027");
		PreferenceUtils.setPrefString(imageFragment.context, "choiceimage", imageFragment.selectedImage);
	}
}
