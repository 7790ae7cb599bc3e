/*
 * API response whose data field holds a BlackListData payload.
 */
package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.ApiResponse;

public class BlackListInfo extends ApiResponse {

	public BlackListData data;
}
