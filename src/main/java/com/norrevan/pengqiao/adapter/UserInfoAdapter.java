/*
 * Shows a user's profile as title-and-value rows. Each position maps to a fixed Chinese title, and
 * that title is the key used to look up the value in the labels map.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

import java.util.Map;

/**
 * 用户基本信息adapter
 * 
 */
public class UserInfoAdapter extends BaseAdapter {

	Map<String, String> labels;
	Context context;

	public UserInfoAdapter(Context context, Map<String, String> labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// The row count follows the size of the map, not the seven titles below.
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInfoHolder h = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.userinfo_middle_item, null);
			h = new UserInfoHolder(this);
			h.titleView = (TextView) convertView.findViewById(R.id.tv_title);//标题
			h.valueView = (TextView) convertView.findViewById(R.id.tv_value);//值
			convertView.setTag(h);
		} else {
			h = (UserInfoHolder) convertView.getTag();
		}
		String title = "";//标题
		// Positions 3 and 5 share the title "常出没", so both rows show the same value; positions
		// past 6 keep an empty title.
		switch (position) {
			case 0:
				title = "昵称";
				break;
			case 1:
				title = "出生年月";
				break;
			case 2:
				title = "个人介绍";
				break;
			case 3:
				title = "常出没";
				break;
			case 4:
				title = "来自";
				break;
			case 5:
				title = "常出没";
				break;
			case 6:
				title = "职业";
				break;
	
			default:
				break;
		}
		String value = labels.get(title);
		// A title missing from the map shows an empty value instead of null.
		if (value == null) {
			value = "";
		}
		h.titleView.setText(title);
		h.valueView.setText(value);
		return convertView;
	}
}
