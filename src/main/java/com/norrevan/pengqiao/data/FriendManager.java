/*
 * Thin layer over FriendDbManager for the friend list and the pending new-friend list; each method
 * hands straight to the database with no caching.
 */
package com.norrevan.pengqiao.data;

import android.content.Context;

import com.norrevan.pengqiao.db.FriendDbManager;
import com.norrevan.pengqiao.domain.json.friend.Friend;
import com.norrevan.pengqiao.domain.json.friend.NewFriend;

import java.util.List;

public class FriendManager {

	private FriendDbManager friendDb;
	
	private Context context;
	
	public FriendManager(Context context){
		this.context = context;
		friendDb = new FriendDbManager(context);
	}
	
	public List<Friend> getFriends(){
		return friendDb.findAllFriends();
	}
	
	/**
	 * Builds a NewFriend from the three guest fields and adds it to the new-friend list.
	 */
	public void addFriend(String guest_id, String guest_nickname, String guest_mobile){
		NewFriend friend = new NewFriend();
		friend.setGuest_id(guest_id);
		friend.setGuest_nickname(guest_nickname);
		friend.setGuest_mobile(guest_mobile);
		friendDb.saveNewFriend(friend);
	}
	
	public void saveFriends(List<Friend> friends){
		friendDb.saveFriends(friends);
	}
	
	public List<NewFriend> getNewFriends(){
		return friendDb.findAllNewFriends();
	}
	
	/**
	 * Deletes every stored new friend before saving each given one, so the table ends as a copy of
	 * the list. An empty list just clears it.
	 */
	public void replaceNewFriends(List<NewFriend> newFriends){
		friendDb.deleteAllNewFriends();
		for(NewFriend f : newFriends){
			friendDb.saveNewFriend(f);
		}
	}
}
