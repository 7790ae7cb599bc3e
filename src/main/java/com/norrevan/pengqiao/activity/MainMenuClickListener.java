package com.norrevan.pengqiao.activity;

import android.view.View;

/**
 * The main screen's title bar 菜单 button: opens or closes the side menu.
 */
public class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.toggle();
    }
}
