package com.norrevan.pengqiao.fragment.register;

import com.easemob.chat.EMChatManager;

/**
 * Creates the chat account with the username and password entered in the current fragment.
 */
class CreateChatAccountTask implements Runnable {

  final RegisterStep2Fragment fragment;

  CreateChatAccountTask(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      EMChatManager.getInstance().createAccountOnServer(
          fragment.activity.currentFragment.getUsername(),
          fragment.activity.currentFragment.getPassword());
    } catch (Exception e) {}
  }

}
