/*
 * Holds the views of one nearby-user row, found once when the row is inflated, so getView can
 * rebind a recycled row without searching the layout again.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class  NearbyUserHolder{
	final NearbyUserAdapter owner;
	NearbyUserHolder (NearbyUserAdapter owner){
		this.owner = owner;
	}
	
	public TextView nicknameView;//昵称
	public TextView ageView;//年龄
	public TextView distanceView;//距离
	public TextView descriptionView;//描述
	public TextView loginTimeView;//上次登录时间
	public LinearLayout tagContainer;//标签容器
	public RelativeLayout avatarContainer;
	public ImageView avatar;//头像
}
