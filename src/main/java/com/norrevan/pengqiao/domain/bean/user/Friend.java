/*
 * Friend entry of private uid and status; the empty constructor leaves status 0.
 */
package com.norrevan.pengqiao.domain.bean.user;

public class Friend{

    private String uid;
    private int status;
    public Friend() {
    }
}
