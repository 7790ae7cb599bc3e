package com.norrevan.pengqiao.domain.json.friend;

import java.util.List;

/**
 * both holds Friend rows, while from and to hold NewFriend rows.
 */
public class FriendListAll$Data {

	final FriendListAll owner;
	public List<FriendListAll$Data$$User> black_relations;
	public List<Friend> both;
	public List<NewFriend> from;
	public List<NewFriend> to;

	public FriendListAll$Data(FriendListAll all) {
		owner = all;
	}
}
