/*
 * Click handler for the nickname editor's save button; it only forwards to
 * SetNicknameFrag.saveNickname.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.View;

class NicknameSaveListener implements View.OnClickListener {
	final SetNicknameFrag nicknameFrag;

	NicknameSaveListener(SetNicknameFrag frag) {
		nicknameFrag = frag;
	}

	@Override
	public void onClick(View v) {
		nicknameFrag.saveNickname();
	}

}
