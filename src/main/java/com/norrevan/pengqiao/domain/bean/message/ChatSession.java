/*
 * Maps one entry of the recent conversations list to a row of the session table. jid and uid are
 * each marked unique, so the whole table holds at most one session per jid and one per uid,
 * whatever the account. ChatDao reads an account's sessions sorted by date with the newest first,
 * and sums their unread_count. Several columns carry defaults: nickname, gender, age 18, msg_count
 * 1 and unread_count 0.
 */
package com.norrevan.pengqiao.domain.bean.message;

import com.norrevan.pengqiao.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

/**
 * 最近的聊天会话列表
 */
@Table(name = "session")
public class ChatSession extends BaseEntity {

	/**
	 * The local owner. listSessionsByAccount filters on it.
	 */
	@Column(column = "account")
	private String account;

	/**
	 * Unique across the whole table, not per account, so two local accounts cannot each keep a row
	 * for the same jid.
	 */
	@Column(column = "jid")
	@Unique
	private String jid;

	@Column(column = "uid")
	@Unique
	private String uid;

	@Column(column = "img")
	private String img;

	/**
	 * This defaultValue goes into the column definition that createTableIfNotExist builds.
	 */
	@Column(column = "nickname", defaultValue = "未命名")
	private String nickname;

	@Column(column = "gender", defaultValue = "男")
	private String gender;

	@Column(column = "age", defaultValue = "18")
	private int age;

	@Column(column = "color")
	private String color;

	@Column(column = "distance")
	private int distance;

	@Column(column = "msg_count", defaultValue = "1")
	private int msg_count;

	@Column(column = "read")
	private int read;

	@Column(column = "top")
	private int top;
	
	@Column(column = "message")
	private String message;
	
	/**
	 * ChatDao.getTotalUnreadCount adds this up over all of an account's sessions.
	 */
	@Column(column = "unread_count", defaultValue = "0")
	private int unread_count;

	/**
	 * Sort key for listSessionsByAccount, newest first.
	 */
	@Column(column = "date")
	private long date;
	
	@Column(column = "status")
	private int status;

	public String getAccount() {
		return account;
	}

	public int getAge() {
		return age;
	}

	public String getColor() {
		return color;
	}

	public long getDate() {
		return date;
	}

	public int getDistance() {
		return distance;
	}

	public String getGender() {
		return gender;
	}

	public String getImg() {
		return img;
	}

	public String getJid() {
		return jid;
	}

	public String getMessage() {
		return message;
	}

	public int getMsg_count() {
		return msg_count;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRead() {
		return read;
	}

	public int getStatus() {
		return status;
	}

	public int getTop() {
		return top;
	}

	public String getUid() {
		return uid;
	}

	public int getUnread_count() {
		return unread_count;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsg_count(int msg_count) {
		this.msg_count = msg_count;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnread_count(int unread_count) {
		this.unread_count = unread_count;
	}
	
	

}
