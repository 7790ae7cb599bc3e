/*
 * Click handler for ChangePassword2Frag's left title-bar button; it calls onBackPressed, which
 * swaps in a fresh first password page.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChangePassword2Frag owner;

    BackClickListener(ChangePassword2Frag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
