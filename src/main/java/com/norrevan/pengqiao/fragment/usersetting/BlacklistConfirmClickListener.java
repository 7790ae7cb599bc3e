/*
 * Confirm button of the blacklist dialog: marks a change as pending, records the new state and
 * asks the fragment to send it.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class BlacklistConfirmClickListener implements View.OnClickListener {
  final BlacklistSwitchListener switchListener;
  final boolean value;
  final MessageDialog dialog;

  BlacklistConfirmClickListener(BlacklistSwitchListener switchListener, boolean value,
      MessageDialog dialog) {
    this.switchListener = switchListener;
    this.value = value;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switchListener.fragment.pendingChange = true;
    // The flag must hold value before updateBlacklist, whose offline branch and callback undo by
    // flipping it.
    switchListener.fragment.blacklisted = value;
    dialog.getDialog().dismiss();
    switchListener.fragment.updateBlacklist(value);
  }
}
