/*
 * Serializable response that holds a status code, message text and a User in data.
 */
package com.norrevan.pengqiao.domain.bean;

import com.norrevan.pengqiao.domain.bean.user.User;

import java.io.Serializable;

public class PersonalCenter implements Serializable {

	private static final long serialVersionUID = -5353805928414751081L;
	public int code;
	public String msg;
	public User data;

}
