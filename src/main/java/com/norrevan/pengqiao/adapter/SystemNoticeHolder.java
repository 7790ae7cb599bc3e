/*
 * Holds the icon, title and content views of a system-notice row in the session list.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SystemNoticeHolder{
	final ChatSessionAdapter owner;
	SystemNoticeHolder (ChatSessionAdapter owner){
		this.owner = owner;
	}
	ImageView iconView;
	TextView titleView;
	TextView contentView;
}
