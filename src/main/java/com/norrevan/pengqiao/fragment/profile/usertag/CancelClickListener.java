/*
 * Title-bar back button handler: it pops the tag fragment's back stack, leaving the page without
 * saving.
 */
package com.norrevan.pengqiao.fragment.profile.usertag;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SetUserTagFrag owner ;
	CancelClickListener(SetUserTagFrag owner) {
		this.owner = owner ;
	}
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();		
	}
	
}
