/*
 * Base for xUtils-stored entities, giving each row an integer primary key through @Id.
 */
package com.norrevan.pengqiao.base;

import com.lidroid.xutils.db.annotation.Id;

public abstract class BaseEntity {
	@Id
	private int _id;

	public int getId() {
		return _id;
	}

	public void setId(int _id) {
		this._id = _id;
	}

}
