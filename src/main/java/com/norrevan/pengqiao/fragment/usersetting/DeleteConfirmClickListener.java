/*
 * Confirm button of the delete friend dialog; starts the request and leaves closing the dialog to
 * its callback.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {

  final UserSettingFragment fragment;

  DeleteConfirmClickListener(UserSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.requestDeleteFriend();
  }
}
