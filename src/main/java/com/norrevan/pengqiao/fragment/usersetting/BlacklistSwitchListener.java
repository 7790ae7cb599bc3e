/*
 * Reacts to the blacklist switch being moved by asking the user to confirm in a dialog whose
 * buttons either send the change or put the switch back.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import com.norrevan.pengqiao.widget.OnStateChangeListener;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;

class BlacklistSwitchListener implements OnStateChangeListener {
  final UserSettingFragment fragment;

  BlacklistSwitchListener(UserSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStateChanged(final boolean value) {
    // 判断是否需要变更
    if (fragment.blacklisted != value) {
      String msg = "确定要解除黑名单吗";
      // 加入黑名单
      if (value) {
        msg = "确定要加入黑名单吗";
      }
      final MessageDialog dialog = new MessageDialog(fragment.context).builder();
      // Not cancelable, so the dialog closes only through one of its two buttons, and each of them
      // sets pendingChange.
      dialog.setTitle("黑名单").setMsg(msg)
          .setNegativeButton("取消", new BlacklistCancelClickListener(this, dialog, value))
          .setPositiveButton("确定", new BlacklistConfirmClickListener(this, value, dialog))
          .setCancelable(false).show();
    }
  }
}
