package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.ApiResponse;

/**
 * API response whose data groups the relation lists in FriendListData.
 */
public class FriendListAll extends ApiResponse {

	public FriendListData data;

}
