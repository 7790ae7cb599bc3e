/*
 * Runnable for saveUsersAsync that upserts each user in turn through UserManager.upsertUser.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.user.User;

import java.util.List;

class UserSaveTask implements Runnable {

	final List<User> users;

	final UserManager userManager;

	UserSaveTask(UserManager userManager, List<User> users) {
		this.userManager = userManager;
		this.users = users;
	}

	@Override
	public void run() {
		// An exception stops the loop and leaves the remaining users unsaved; an empty list does
		// nothing.
		for (User user : users) {
			userManager.upsertUser(user);
		}
	}
}
