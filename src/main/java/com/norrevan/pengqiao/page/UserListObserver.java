/*
 * A ContentObserver tied to a UserListPage whose onChange does nothing, so a reported change
 * leaves the page as it is.
 */
package com.norrevan.pengqiao.page;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class UserListObserver extends ContentObserver {
    final UserListPage userListPage;

    UserListObserver(UserListPage userListPage,
                     Handler handler) {
        super(handler);
        this.userListPage = userListPage;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
    }
}
