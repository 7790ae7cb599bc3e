/*
 * Holds one profile row's title and value views, kept in the row's tag.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.TextView;

class UserInfoHolder{
	final UserInfoAdapter owner;
	UserInfoHolder (UserInfoAdapter owner){
		this.owner = owner;
	}
	TextView titleView;
	TextView valueView;
}
