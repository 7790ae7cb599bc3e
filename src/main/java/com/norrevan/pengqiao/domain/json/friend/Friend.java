/*
 * Holds one friend-relation record mapped by xUtils to the friend table, seen from the guest side
 * of the relation. The guest_user_model governs color and img. Setting it copies both values, and
 * the color and img getters refresh the cached fields from it on every call. While a model is
 * present, the matching setters ignore their argument. Only when no guest model is set do color
 * and img come from their own setters.
 */
package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.BaseEntity;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "friend")
public class Friend extends BaseEntity {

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
	// 用户
	private UserModel guest_user_model;
	/** 是否拉黑 */
	@Column(column = "if_black")
	private boolean if_black;
	@Column(column = "img")
	private String img;
	/** 关系 */
	@Column(column = "status")
	private int status;
	@Column(column = "status_str")
	private String status_str;

	/**
	 * Before returning, this copies the guest model's color into the cached field, replacing what
	 * was stored. For example, stored "blue" with model color "red" returns "red" and leaves "red"
	 * stored.
	 */
	public String getColor() {
		if (guest_user_model != null) {
			color = guest_user_model.color;
		}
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

	public String getImg() {
		if (guest_user_model != null) {
			img = guest_user_model.img;
		}
		return img;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_str() {
		return status_str;
	}

	public boolean isIf_black() {
		return if_black;
	}

	/**
	 * The argument is dropped while a guest model exists. With model color "red", setColor("blue")
	 * leaves "red"; only with no model does "blue" stick.
	 */
	public void setColor(String color) {
		if (guest_user_model != null) {
			this.color = guest_user_model.color;
		} else {
			this.color = color;
		}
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

	/**
	 * Copies color and img from the new model at once, so both hold the model's values before any
	 * getter runs. Any earlier setColor or setImg value is overwritten here.
	 */
	public void setGuest_user_model(UserModel guest_user_model) {
		this.guest_user_model = guest_user_model;
		this.color = guest_user_model.color;
		this.img = guest_user_model.img;
	}

	public void setIf_black(boolean if_black) {
		this.if_black = if_black;
	}

	/**
	 * Same rule as setColor: while a guest model is set, its img wins over the argument.
	 */
	public void setImg(String img) {
		if (guest_user_model != null) {
			this.img = guest_user_model.img;
		} else {
			this.img = img;
		}
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

}
