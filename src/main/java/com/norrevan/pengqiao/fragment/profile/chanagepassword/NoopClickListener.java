/*
 * Right-button handler for ChangePassword2Frag; it keeps a reference to its owner but never reads
 * it.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final ChangePassword2Frag owner;

    NoopClickListener(ChangePassword2Frag owner) {
        this.owner = owner;
    }

    // The "done" button on this page does nothing.
    @Override
    public void onClick(View v) {
    }
}
