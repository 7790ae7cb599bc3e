/*
 * API response whose data field holds a single User.
 */
package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.domain.bean.user.User;

public class FriendInfo extends ApiResponse {

	public User data;
}
