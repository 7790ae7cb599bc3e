/*
 * Login reply: an ApiResponse whose data field carries the LoginData.
 */
package com.norrevan.pengqiao.domain.bean.register;

import com.norrevan.pengqiao.base.ApiResponse;

public class LoginInfo  extends ApiResponse{


    public LoginData data;
}
