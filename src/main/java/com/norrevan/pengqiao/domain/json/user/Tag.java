/*
 * Saved to the tag table through xUtils column annotations, and Serializable, so a whole tag can
 * also travel as serialized data.
 */
package com.norrevan.pengqiao.domain.json.user;

import com.norrevan.pengqiao.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A user tag. parent is "person" for a personal tag and "body" for a body tag; sex is "男" or
 * "女". Stored rows are linked to their user by uid.
 */
@Table(name = "tag")
public class Tag extends BaseEntity implements Serializable {

	@Column(column = "tid")
	public String tid;
	@Column(column = "name")
	public String name;
	@Column(column = "parent")
	public String parent;
	@Column(column = "sex")
	public String sex;
	@Column(column = "uid")
	public String uid;

	/**
	 * Getters cover name and parent only; tid, sex and uid are read directly as public fields.
	 */
	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

}
