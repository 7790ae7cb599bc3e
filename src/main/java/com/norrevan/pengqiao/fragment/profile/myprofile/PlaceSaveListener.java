/*
 * Click handler for the often-place editor's save button; it only forwards to
 * SetOftenplaceFrag.savePlace.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.View;

class PlaceSaveListener implements View.OnClickListener {
	final SetOftenplaceFrag placeFrag;

	PlaceSaveListener(SetOftenplaceFrag frag) {
		placeFrag = frag;
	}

	@Override
	public void onClick(View v) {
		placeFrag.savePlace();
	}

}
