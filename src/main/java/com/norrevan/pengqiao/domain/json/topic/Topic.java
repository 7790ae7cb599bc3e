/*
 * room_jid is package-private, so code outside this package reads it only through getRoomJid.
 */
package com.norrevan.pengqiao.domain.json.topic;

/**
 * A nearby topic: its name and the jid of its chat room.
 */
public class Topic {

	public String name;
	String room_jid;

	public String getRoomJid() {
		return room_jid;
	}

}
