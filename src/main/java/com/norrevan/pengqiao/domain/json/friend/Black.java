/*
 * Holds one blocked-relation record as a plain bean whose fields xUtils maps to columns of the
 * blackList table, each read and written through its own getter and setter. It pairs a master side
 * (id, nickname, description, user model) with a guest side (id, nickname, mobile, age, birthday,
 * description, happen_no, user model). It also keeps display and relation fields: color, img,
 * status, status_str and if_black. Unlike Friend and NewFriend, no accessor here derives one field
 * from another. Every getter returns the stored value and every setter only assigns, so values
 * stay exactly as set.
 */
package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.BaseEntity;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "blackList")
public class Black extends BaseEntity {

	@Column(column = "color")
	private String color;
	@Column(column = "guest_age")
	private int guest_age;
	@Column(column = "guest_birthday")
	private String guest_birthday;
	@Column(column = "guest_describe")
	private String guest_describe;
	@Column(column = "guest_happen_no")
	private String guest_happen_no;
	@Column(column = "guest_id")
	private String guest_id;
	@Column(column = "guest_mobile")
	private String guest_mobile;
	@Column(column = "guest_nickname")
	private String guest_nickname;
	/**
	 * Declared as a column even though its type is UserModel rather than a scalar like the fields
	 * around it.
	 */
	@Column(column = "guest_user_model")
	private UserModel guest_user_model;
	@Column(column = "if_black")
	private boolean if_black;
	@Column(column = "img")
	private String img;
	@Column(column = "master_describe")
	private String master_describe;
	@Column(column = "master_id")
	private String master_id;
	@Column(column = "master_nickname")
	private String master_nickname;
	private UserModel master_user_model;
	@Column(column = "status")
	private int status;
	@Column(column = "status_str")
	private String status_str;

	/**
	 * Returns the stored color as set; nothing is looked up in either user model, unlike the color
	 * getters in Friend and NewFriend.
	 */
	public String getColor() {
		return color;
	}

	public int getGuest_age() {
		return guest_age;
	}

	public String getGuest_birthday() {
		return guest_birthday;
	}

	public String getGuest_describe() {
		return guest_describe;
	}

	public String getGuest_happen_no() {
		return guest_happen_no;
	}

	public String getGuest_id() {
		return guest_id;
	}

	public String getGuest_mobile() {
		return guest_mobile;
	}

	public String getGuest_nickname() {
		return guest_nickname;
	}

	public UserModel getGuest_user_model() {
		return guest_user_model;
	}

	/**
	 * Like getColor, this returns the stored img as is, with no fallback to a user model.
	 */
	public String getImg() {
		return img;
	}

	public String getMaster_describe() {
		return master_describe;
	}

	public String getMaster_id() {
		return master_id;
	}

	public String getMaster_nickname() {
		return master_nickname;
	}

	public UserModel getMaster_user_model() {
		return master_user_model;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_str() {
		return status_str;
	}

	/**
	 * The boolean getter uses the is prefix, so bean-style tools see the property as if_black.
	 */
	public boolean isIf_black() {
		return if_black;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setGuest_age(int guest_age) {
		this.guest_age = guest_age;
	}

	public void setGuest_birthday(String guest_birthday) {
		this.guest_birthday = guest_birthday;
	}

	public void setGuest_describe(String guest_describe) {
		this.guest_describe = guest_describe;
	}

	public void setGuest_happen_no(String guest_happen_no) {
		this.guest_happen_no = guest_happen_no;
	}

	public void setGuest_id(String guest_id) {
		this.guest_id = guest_id;
	}

	public void setGuest_mobile(String guest_mobile) {
		this.guest_mobile = guest_mobile;
	}

	public void setGuest_nickname(String guest_nickname) {
		this.guest_nickname = guest_nickname;
	}

	public void setGuest_user_model(UserModel guest_user_model) {
		this.guest_user_model = guest_user_model;
	}

	public void setIf_black(boolean if_black) {
		this.if_black = if_black;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMaster_describe(String master_describe) {
		this.master_describe = master_describe;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	public void setMaster_nickname(String master_nickname) {
		this.master_nickname = master_nickname;
	}

	public void setMaster_user_model(UserModel master_user_model) {
		this.master_user_model = master_user_model;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

}
