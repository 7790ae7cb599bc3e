/*
 * Click handler for the description editor's back button; it pops the fragment manager's back
 * stack to leave the editor unsaved.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.View;

class DescriptCancelListener implements View.OnClickListener {
	final SetDescriptFrag descriptFrag;

	DescriptCancelListener(SetDescriptFrag frag) {
		descriptFrag = frag;
	}

	@Override
	public void onClick(View v) {
		// go back
		descriptFrag.getFragmentManager().popBackStack();
	}
	
}
