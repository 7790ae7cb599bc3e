/*
 * Click handler for one option row. It holds the dialog and the row's position, and passes the
 * position back to OptionListDialog.onOptionClicked, which looks up the listener only at click
 * time.
 */
package com.norrevan.pengqiao.widget.dialog;

import android.view.View;

/**
 * One option row of an OptionListDialog.
 */
class OptionItemClickListener implements View.OnClickListener {
    final OptionListDialog dialog;
    final int position;

    OptionItemClickListener(OptionListDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.onOptionClicked(position);
    }
}
