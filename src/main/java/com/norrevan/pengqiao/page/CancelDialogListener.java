/*
 * Dismisses the dialog wrapped by the given MessageDialog when its cancel button is clicked.
 * MineFragment.logout attaches it to the logout confirmation as the cancel action.
 */
package com.norrevan.pengqiao.page;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class CancelDialogListener implements View.OnClickListener {

    final MineFragment fragment;
    final MessageDialog dialog;

    CancelDialogListener(MineFragment mineFragment, MessageDialog messagedialog) {
        fragment = mineFragment;
        dialog = messagedialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getDialog().dismiss();
    }
}
