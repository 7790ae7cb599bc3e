/*
 * Holds one pending-friend record mapped by xUtils to the newfriend table, carrying both the
 * master and guest sides of the relation. Here master_user_model, not the guest one, governs color
 * and img. setMaster_user_model copies both values when it is given a non-null model, and the
 * color and img getters refresh from it on each call. Their setters store the argument first and
 * then overwrite it from the model. With no master model set, color and img behave as plain
 * fields. guest_user_model is stored and returned unchanged and never feeds color or img.
 */
package com.norrevan.pengqiao.domain.json.friend;

import com.norrevan.pengqiao.base.BaseEntity;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "newfriend")
public class NewFriend extends BaseEntity {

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
	 * Reads color from the master model again on each call, so the stored value follows the model.
	 * For example, stored "blue" with model color "red" returns and stores "red".
	 */
	public String getColor() {
		if (master_user_model != null) {
			color = master_user_model.color;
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

	/**
	 * Same refresh as getColor, taking img from the master model.
	 */
	public String getImg() {
		if (master_user_model != null) {
			img = master_user_model.img;
		}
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

	public boolean isIf_black() {
		return if_black;
	}

	/**
	 * Assigns the argument first, then overrides it from the master model, so the argument
	 * survives only when no model is set. For example, setColor("blue") with model color "red"
	 * ends at "red".
	 */
	public void setColor(String color) {
		this.color = color;
		if (master_user_model != null) {
			this.color = master_user_model.color;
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

	public void setGuest_user_model(UserModel guest_user_model) {
		this.guest_user_model = guest_user_model;
	}

	public void setIf_black(boolean if_black) {
		this.if_black = if_black;
	}

	/**
	 * Mirrors setColor for img: when a master model is present, its img replaces the argument.
	 */
	public void setImg(String img) {
		this.img = img;
		if (master_user_model != null) {
			this.img = master_user_model.img;
		}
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

	/**
	 * Null is accepted. It clears the model but keeps the last color and img, which then act as
	 * plain fields again. A non-null model's values end up stored whether this is called before or
	 * after setColor or setImg, because those setters also defer to the model.
	 */
	public void setMaster_user_model(UserModel master_user_model) {
		this.master_user_model = master_user_model;
		if (master_user_model != null) {
			this.color = master_user_model.color;
			this.img = master_user_model.img;
		}
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

}
