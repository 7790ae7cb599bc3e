/*
 * API response that carries a list of hobby names in data.
 */
package com.norrevan.pengqiao.domain.bean;

import com.norrevan.pengqiao.base.ApiResponse;

import java.util.List;

public class HobbyInfo extends ApiResponse {
	public List<String> data;
}
