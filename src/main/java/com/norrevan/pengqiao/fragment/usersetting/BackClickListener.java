/*
 * Titlebar back button listener for the user settings screen; a click finishes the hosting
 * activity.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final UserSettingFragment fragment;

  BackClickListener(UserSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.activity.finish();
  }

}
