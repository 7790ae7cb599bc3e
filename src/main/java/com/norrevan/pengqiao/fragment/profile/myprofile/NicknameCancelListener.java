/*
 * Click handler for the nickname editor's back button; it pops the fragment manager's back stack,
 * so the edit is dropped unsaved.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.View;

class NicknameCancelListener implements View.OnClickListener {
	final SetNicknameFrag nicknameFrag;

	NicknameCancelListener(SetNicknameFrag frag) {
		nicknameFrag = frag;
	}

	@Override
	public void onClick(View v) {
		// go back
		nicknameFrag.getFragmentManager().popBackStack();
	}

}
