/*
 * Confirm button of the user home page dialog: it closes the dialog first, then has the activity
 * send the friend request.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class DialogConfirmClickListener implements View.OnClickListener {
    final UserHomePageActivity activity;
    final MessageDialog dialog;

    DialogConfirmClickListener(UserHomePageActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        activity.sendFriendRequest();
    }
}
