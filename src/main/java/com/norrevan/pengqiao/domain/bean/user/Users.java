/*
 * User list reply: an ApiResponse whose data field holds the User records.
 */
package com.norrevan.pengqiao.domain.bean.user;

import com.norrevan.pengqiao.base.ApiResponse;

import java.util.List;

public class Users  extends ApiResponse {

    public List<User> data;

}
