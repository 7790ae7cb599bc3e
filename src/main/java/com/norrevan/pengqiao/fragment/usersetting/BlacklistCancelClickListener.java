/*
 * Cancel button of the blacklist confirm dialog: clears the pending change, closes the dialog and
 * turns the switch back to the side it was on before the user moved it.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class BlacklistCancelClickListener implements View.OnClickListener {
  final BlacklistSwitchListener switchListener;
  final MessageDialog dialog;
  final boolean value;

  BlacklistCancelClickListener(BlacklistSwitchListener switchListener, MessageDialog dialog,
      boolean value) {
    this.switchListener = switchListener;
    this.dialog = dialog;
    this.value = value;
  }

  @Override
  public void onClick(View v) {
    switchListener.fragment.pendingChange = false;
    dialog.getDialog().dismiss();
    // value is the state the user moved to, so true means undo to off with the flag false.
    if (value) {
      // 恢复开关状态
      switchListener.fragment.switchButton.switchOff();
      switchListener.fragment.blacklisted = false;
    } else {
      // 恢复开关状态
      switchListener.fragment.switchButton.switchOn();
      switchListener.fragment.blacklisted = true;
    }
  }
}
