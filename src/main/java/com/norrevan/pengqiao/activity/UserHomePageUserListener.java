/*
 * Once a user record loads, shows it on the user home page through showUserInfo, with null as the
 * second argument.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.data.UserCallback;
import com.norrevan.pengqiao.domain.bean.user.User;

class UserHomePageUserListener implements UserCallback {
    final UserHomePageActivity activity;

    UserHomePageUserListener(UserHomePageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUserLoaded(User user) {
        activity.showUserInfo(user, null);
    }
}
