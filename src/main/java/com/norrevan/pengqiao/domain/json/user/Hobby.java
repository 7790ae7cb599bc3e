/*
 * Saved to the hobby table through xUtils column annotations, so a user with three hobbies has
 * three rows sharing one uid.
 */
package com.norrevan.pengqiao.domain.json.user;

import com.norrevan.pengqiao.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One hobby of a user, one row per hobby, linked to the user by uid.
 */
@Table(name = "hobby")
public class Hobby extends BaseEntity {

	@Column(column = "uid")
	private String uid;
	@Column(column = "hobby")
	private String hobby;

	public String getHobby() {
		return hobby;
	}

	/**
	 * uid has only a setter here, so it is written before saving and never read back by this
	 * class.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

}
