package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.ApiResponse;

/**
 * API response whose data groups the relation lists in FriendListAll$Data.
 */
public class FriendListAll extends ApiResponse {

	public FriendListAll$Data data;

}
