/*
 * Cancel button of the delete friend dialog; it only closes the dialog the fragment stored,
 * sending no request.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {
  final UserSettingFragment fragment;

  DeleteCancelClickListener(UserSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.deleteDialog.getDialog().dismiss();
  }

}
