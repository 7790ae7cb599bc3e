/*
 * Maps one chat message to a row of the message table through xUtils column annotations, with a
 * getter and setter for each column. account ties the row to the local user, jid to the peer's
 * conversation and packet_id to its packet. ChatDao finds rows by packet_id plus account and
 * deletes them by jid. Next to the text, a row holds origin, thund and local_path, a percent and a
 * distance. direction, type and status are plain ints whose values are chosen by callers.
 */
package com.norrevan.pengqiao.domain.bean.message;

import com.norrevan.pengqiao.base.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 聊天消息
 */
@Table(name = "message")
public class ChatMessage extends BaseEntity {

	/**
	 * The owning local account. findMessageByPacketId filters on it, but deleteByJid does not.
	 */
	@Column(column = "account")
	public String account;

	/**
	 * The sender's and the receiver's rows of one packet share it when both accounts use this
	 * device, so findMessageByPacketId looks it up within the current account.
	 */
	@Column(column = "packet_id")
	public String packet_id;

	/**
	 * Shared with ChatSession.jid. ChatDao.deleteByJid removes a conversation's messages by this
	 * value.
	 */
	@Column(column = "jid")
	public String jid;

	@Column(column = "direction")
	public int direction;

	@Column(column = "message")
	public String message;

	@Column(column = "type")
	public int type;

	@Column(column = "status")
	public int status;

	@Column(column = "date")
	public long date;

	/**
	 * Same names as the fields XmppImage fills when it parses an image.
	 */
	@Column(column = "origin")
	public String origin;

	@Column(column = "thund")
	public String thund;

	@Column(column = "local_path")
	public String local_path;

	@Column(column = "percent")
	public int percent;
	
	@Column(column = "distance")
	public int distance;

	public String getAccount() {
		return account;
	}

	public long getDate() {
		return date;
	}

	public int getDirection() {
		return direction;
	}

	public int getDistance() {
		return distance;
	}

	public String getJid() {
		return jid;
	}

	public String getLocal_path() {
		return local_path;
	}

	public String getMessage() {
		return message;
	}

	public String getOrigin() {
		return origin;
	}

	public String getPacket_id() {
		return packet_id;
	}

	public int getPercent() {
		return percent;
	}

	public int getStatus() {
		return status;
	}

	public String getThund() {
		return thund;
	}

	public int getType() {
		return type;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setLocal_path(String local_path) {
		this.local_path = local_path;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setPacket_id(String packet_id) {
		this.packet_id = packet_id;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setThund(String thund) {
		this.thund = thund;
	}

	public void setType(int type) {
		this.type = type;
	}


}
