/*
 * Left title-bar handler for ChangePassword1Frag; it finishes the whole ProfileActivity instead of
 * stepping back a page.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ChangePassword1Frag owner;

    CloseClickListener(ChangePassword1Frag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.profileActivity.finish();
    }
}
