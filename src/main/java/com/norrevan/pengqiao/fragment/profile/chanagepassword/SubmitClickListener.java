/*
 * Right title-bar handler for ChangePassword1Frag that starts the local checks and the request
 * through submit.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ChangePassword1Frag owner;

    SubmitClickListener(ChangePassword1Frag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submit();
    }
}
