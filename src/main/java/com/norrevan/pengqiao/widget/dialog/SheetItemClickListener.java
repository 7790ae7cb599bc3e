/*
 * Click handler for one sheet row. It holds the dialog, the caller's callback and the row's
 * position fixed when the row was added. On click it reports that position if a callback was
 * given, then always dismisses.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * One item of an ActionSheetDialog: tells its callback, then dismisses.
 */
class SheetItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ActionSheetItemCallback callback;
    final int index;

    SheetItemClickListener(Dialog dialog, ActionSheetItemCallback callback, int index) {
        this.dialog = dialog;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onItemSelected(index);
        }
        dialog.dismiss();
    }
}
