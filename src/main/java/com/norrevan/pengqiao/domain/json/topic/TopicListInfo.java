/*
 * Topic list reply whose data field is public and is also returned unchanged by getData.
 */
package com.norrevan.pengqiao.domain.json.topic;

import com.norrevan.pengqiao.base.ApiResponse;

import java.util.List;

/**
 * Reply of topic/list: {"code":200,"msg":"","data":[{"name":…,"room_jid":…}]}.
 */
public class TopicListInfo extends ApiResponse {

	public List<Topic> data;

	public List<Topic> getData() {
		return data;
	}

}
