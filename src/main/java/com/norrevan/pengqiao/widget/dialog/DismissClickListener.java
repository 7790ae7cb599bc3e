/*
 * Shared click handler for dialog buttons. The caller's listener runs first, while the dialog is
 * still showing, and dismissal always follows, even with a null listener.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button: runs the caller's listener (if any), then dismisses the dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    DismissClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }
}
