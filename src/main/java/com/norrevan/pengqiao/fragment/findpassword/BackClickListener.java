/*
 * Left titlebar button for the password-change screen; a click pops the top back-stack entry,
 * leaving that screen.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final ChangePasswordFrag fragment;

    BackClickListener(ChangePasswordFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
