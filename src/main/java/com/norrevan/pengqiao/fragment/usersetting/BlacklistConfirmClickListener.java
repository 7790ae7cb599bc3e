package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.MessageDialog;

/**
 * Commits the switch's new value; both fields must be set before updateBlacklist, which reads
 * them.
 */
class BlacklistConfirmClickListener implements View.OnClickListener {
  final BlacklistSwitchListener fragment;
  final boolean value;
  final MessageDialog dialog;

  BlacklistConfirmClickListener(BlacklistSwitchListener fragment, boolean value,
      MessageDialog dialog) {
    this.fragment = fragment;
    this.value = value;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    fragment.fragment.pendingChange = true;
    fragment.fragment.blacklisted = value;
    dialog.getDialog().dismiss();
    fragment.fragment.updateBlacklist(value);
  }
}
