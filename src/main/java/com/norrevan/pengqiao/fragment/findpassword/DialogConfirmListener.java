/*
 * Button handler for the password-changed dialog: it dismisses the dialog, then finishes the
 * hosting activity, ending the recovery flow.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class DialogConfirmListener implements View.OnClickListener{
    final ChangePasswordFrag fragment;
    final MessageDialog dialog;

    DialogConfirmListener(ChangePasswordFrag fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        fragment.activity.finish();
    }
}
