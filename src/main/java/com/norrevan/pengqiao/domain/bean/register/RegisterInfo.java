/*
 * Registration reply with a numeric code, a message and its RegisterData.
 */
package com.norrevan.pengqiao.domain.bean.register;

public class RegisterInfo {

    public int code ;

    public String msg ;

    public RegisterData data;


}
