/*
 * Confirm action of the logout dialog. It first clears the stored logged-in flag through
 * ConfigUtil, then asks the fragment's MainActivity to log out.
 */
package com.norrevan.pengqiao.page;

import android.view.View;

import com.norrevan.pengqiao.utils.ConfigUtil;

class LogoutClickListener implements View.OnClickListener {

    final MineFragment fragment;

    LogoutClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        ConfigUtil.setLogined(fragment.context, false);
        fragment.mainActivity.logout();
    }
}
