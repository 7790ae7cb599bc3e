/*
 * Saved to the user_model table; color is the key ColorUtils.getColor turns into an ARGB value,
 * and img is the name ChoiceImageUtil.getImage resolves to a drawable.
 */
package com.norrevan.pengqiao.domain.json.user;

import com.norrevan.pengqiao.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A user's avatar: color is a palette key such as "E92119", img a drawable name such as
 * "tuxing_0027". Stored rows are linked to their user by uid.
 */
@Table(name = "user_model")
public class UserModel extends BaseEntity implements Serializable {

	@Column(column = "color")
	public String color;
	@Column(column = "img")
	public String img;
	@Column(column = "uid")
	public String uid;

	public String getColor() {
		return color;
	}

	public String getImg() {
		return img;
	}

}
