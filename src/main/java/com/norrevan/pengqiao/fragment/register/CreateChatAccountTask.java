package com.norrevan.pengqiao.fragment.register;

import com.easemob.chat.EMChatManager;
import com.norrevan.pengqiao.utils.L;

/**
 * Creates the chat account with the username and password entered in registration step 1. A
 * refusal (name taken, network down) is logged; registration goes on.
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
          fragment.activity.step1Fragment.getMobile(),
          fragment.activity.step1Fragment.getPassword());
    } catch (Exception e) {
      L.e("创建聊天账号失败:" + e.getMessage());
    }
  }

}
