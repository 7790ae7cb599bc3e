package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

/**
 * Reverts the switch to its state before the toggle.
 */
class BlacklistCancelClickListener implements View.OnClickListener {
  final BlacklistSwitchListener fragment;
  final MessageDialog dialog;
  final boolean value;

  BlacklistCancelClickListener(BlacklistSwitchListener fragment, MessageDialog dialog,
      boolean value) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.value = value;
  }

  @Override
  public void onClick(View v) {
    // Cleared so a later updateBlacklist sends nothing.
    fragment.fragment.pendingChange = false;
    dialog.getDialog().dismiss();
    // value is the rejected state, so the switch and flag go to its opposite.
    if (value) {
      // 恢复开关状态
      fragment.fragment.switchButton.switchOff();
      fragment.fragment.blacklisted = false;
    } else {
      // 恢复开关状态
      fragment.fragment.switchButton.switchOn();
      fragment.fragment.blacklisted = true;
    }
  }
}
