/*
 * Base view holder for a chat message row; subclasses add a status, image or thumbnail view.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseMessageHolder {

	public RelativeLayout bubble;// 气泡
	public ImageView avatar;// 用户头像
	public TextView nameView;// 用户名
	public TextView timeView;// 发送时间
}
