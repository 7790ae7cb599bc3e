/*
 * Click handler for the often-place editor's back button; it pops the back stack and leaves the
 * editor unsaved.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.View;

class PlaceCancelListener implements View.OnClickListener {
	final SetOftenplaceFrag placeFrag;

	PlaceCancelListener(SetOftenplaceFrag frag) {
		placeFrag = frag;
	}

	@Override
	public void onClick(View v) {
		// go back
		placeFrag.getFragmentManager().popBackStack();
	}

}
