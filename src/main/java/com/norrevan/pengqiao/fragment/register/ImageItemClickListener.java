/*
 * Records the tapped grid item's string as the picker's selectedImage. Unlike the color list there
 * is no highlight, and nothing is saved until confirm.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceImageFrag imageFragment;

	ImageItemClickListener(ChoiceImageFrag imageFragment) {
		this.imageFragment = imageFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		imageFragment.selectedImage = (String) imageFragment.imageGrid.getItemAtPosition(position);
	}
}
