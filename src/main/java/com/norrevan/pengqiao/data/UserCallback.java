/*
 * Delivers a User found locally or on the server; findUser and FriendSearchCallback both call it
 * with a non-null user.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.user.User;

public interface UserCallback {

	void onUserLoaded(User user);
}
