/*
 * Holds a login session id and the LoginInfo fixed at construction.
 */
package com.norrevan.pengqiao.domain.bean.register;

/**
 * Description: 登陆信息
 */

public class LoginData {

    public String sessionid;


    final LoginInfo loginInfo;

    public LoginData(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
