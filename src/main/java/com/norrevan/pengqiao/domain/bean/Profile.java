/*
 * Plain bean that holds a single public title string.
 */
package com.norrevan.pengqiao.domain.bean;

public class Profile {

	public String title;
}
