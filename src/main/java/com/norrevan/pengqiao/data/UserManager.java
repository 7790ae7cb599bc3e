/*
 * Resolves users from the local UserDao and falls back to the server search endpoint. It also
 * writes contact lists in the background. A lookup that misses the database returns null at once.
 * The user is reported later through a UserCallback, after FriendSearchCallback has cached it.
 */
package com.norrevan.pengqiao.data;

import android.content.Context;

import com.norrevan.pengqiao.db.UserDao;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserManager {

	private UserDao userDao;

	private Context context;

	/**
	 * One cached pool per instance, used only by saveUsersAsync.
	 */
	private ExecutorService executor;

	public UserManager(Context context) {
		this.context = context;
		userDao = new UserDao(context);
		this.executor = Executors.newCachedThreadPool();

	}

	/**
	 * Prefers the profile kept by ConfigUtil and falls back to the stored user with the current
	 * mobile; may return null.
	 */
	public User getCurrentUser() {
		User user = ConfigUtil.getPersoncenter(context);
		if (user == null) {
			String mobile = ConfigUtil.getMobile(context);
			user = userDao.findUserByMobile(mobile);
		}
		return user;
	}

	/**
	 * On a hit the callback runs synchronously before the user is returned. On a miss null is
	 * returned, and the callback, if any, runs only if the server finds the user.
	 */
	public User findUser(String mobile, UserCallback callback) {
		User user = userDao.findUserByMobile(mobile);
		if (user == null) {
			searchUserOnServer(mobile, callback);
		} else if (callback != null) {
			callback.onUserLoaded(user);
		}
		return user;
	}

	public void saveUser(User user) {
		userDao.saveUser(user);
	}

	/**
	 * Returns at once; the list is read later on a pool thread, so the caller should not change it
	 * afterwards.
	 */
	public void saveUsersAsync(List<User> users) {
		executor.submit(new UserSaveTask(this, users));
	}

	public List<User> getAllUsers() {
		return userDao.listContacts();
	}

	public void upsertUser(User user) {
		userDao.saveNearbyUser(user);
	}

	public void searchUserOnServer(String mobile, UserCallback callback) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The stored session id and the mobile go as query parameters of a GET.
		// FriendSearchCallback handles the reply on success or failure.
		String session = ConfigUtil.getSession(context);
		params.addQueryStringParameter("sessionid", session);
		params.addQueryStringParameter("mobile", mobile);
		httpUtils.send(HttpMethod.GET, "https://api.app.example/api/friends/search",
				params, new FriendSearchCallback(this, callback));
	}
}
