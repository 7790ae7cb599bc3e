/*
 * Reply parsed into nested holders: data.user carries the guest's profile, and data.relation
 * carries the status string and the blacklist flag described on Realtion.
 */
package com.norrevan.pengqiao.domain.json.user;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.domain.bean.user.User;

/**
 * Reply of friends/page: the guest user and the caller's relation to that user.
 */
public class UserHomePageInfo extends ApiResponse {

	public Data data;

	public static class Data {
		public User user;
		public Realtion relation;
	}

	/**
	 * status "both" means the two users are friends; if_black is true when the caller has
	 * blacklisted the guest.
	 */
	public static class Realtion {
		public String status;
		public boolean if_black;
	}

}
