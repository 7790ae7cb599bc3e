/*
 * An xUtils table mapping: each stored row puts one uid in the uid column of the nearby table, and
 * only a setter is exposed.
 */
package com.norrevan.pengqiao.domain.bean;

import com.norrevan.pengqiao.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Marks a cached user as one of the nearby users, by uid.
 */
@Table(name = "nearby")
public class Nearby extends BaseEntity {

	@Column(column = "uid")
	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}

}
