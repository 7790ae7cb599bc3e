/*
 * Friend-list payload: the black_relations, both, from and to lists, kept together with the
 * FriendListAll passed to the constructor as owner.
 */
package com.norrevan.pengqiao.domain.json.friend;

import java.util.List;

/**
 * both holds Friend rows, while from and to hold NewFriend rows.
 */
public class FriendListData {

	final FriendListAll owner;
	public List<BlackRelation> black_relations;
	public List<Friend> both;
	public List<NewFriend> from;
	public List<NewFriend> to;

	public FriendListData(FriendListAll all) {
		owner = all;
	}
}
