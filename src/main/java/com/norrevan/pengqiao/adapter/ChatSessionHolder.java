/*
 * Holds the views of one chat-session row, found once at inflation, so getView can rebind a
 * recycled row without searching the layout again.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.widget.BadgeView;

class ChatSessionHolder{
	final ChatSessionAdapter owner;
	ChatSessionHolder (ChatSessionAdapter owner){
		this.owner = owner;
	}
	TextView nicknameView;
	TextView genderAgeView;
	TextView dateView;
	TextView lastMessageView;
	TextView unreadView;
	BadgeView unreadBadge;
	RelativeLayout avatarContainer;
	ImageView avatar;
}
