/*
 * Click handler for the description editor's save button; it only forwards to
 * SetDescriptFrag.saveDescript, which validates and sends.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.View;

class DescriptSaveListener implements View.OnClickListener {
	final SetDescriptFrag descriptFrag;

	DescriptSaveListener(SetDescriptFrag frag) {
		descriptFrag = frag;
	}

	@Override
	public void onClick(View v) {
		descriptFrag.saveDescript();
	}

}
