/*
 * Tag reply: an ApiResponse whose data field carries the UserTags.
 */
package com.norrevan.pengqiao.domain.bean.user;

import com.norrevan.pengqiao.base.ApiResponse;

public class UserTagInfo extends ApiResponse {


    public UserTags data;



}
