/*
 * Title-bar save button handler. It delegates to submitSelectedTags, which validates the selection
 * and posts it.
 */
package com.norrevan.pengqiao.fragment.profile.usertag;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final SetUserTagFrag owner ;
	SaveClickListener(SetUserTagFrag owner) {
		this.owner = owner ;
	}
	@Override
	public void onClick(View v) {
		owner.submitSelectedTags();			
	}
}
