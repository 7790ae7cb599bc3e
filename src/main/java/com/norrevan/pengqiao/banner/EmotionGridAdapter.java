/*
 * Maps each name in the list to a drawable of this package by resource name, and shows it in an
 * item_emotion ImageView.
 */
package com.norrevan.pengqiao.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrevan.pengqiao.R;

import java.util.List;

/**
 * 表情格子adapter. Items are grid names such as "baiyan_37" (shown as drawable emoji_baiyan) and
 * "delete_expression" (shown as the drawable of that name); getItem hands back the list's own
 * String objects.
 */
public class EmotionGridAdapter extends ArrayAdapter<String> {

	public EmotionGridAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_emotion, parent, false);
		}
		String name = getItem(position);
		// Cuts at the last underscore, so "xiao_1_5" becomes "emoji_xiao_1". A name with no
		// underscore makes lastIndexOf return -1, and substring then throws.
		if (!"delete_expression".equals(name)) {
			name = "emoji_" + name.substring(0, name.lastIndexOf('_'));
		}
		// getIdentifier returns 0 when no drawable has that name.
		int resId = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
		((ImageView) convertView).setImageResource(resId);
		return convertView;
	}
}
