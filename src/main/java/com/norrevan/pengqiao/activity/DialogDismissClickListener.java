/*
 * Cancel button of the user home page dialog; it only closes the dialog and, unlike
 * DialogConfirmClickListener, sends nothing.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final UserHomePageActivity activity;
    final MessageDialog dialog;

    DialogDismissClickListener(UserHomePageActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
