/*
 * Lists Topic objects by inflating item_topic and setting each topic's name field; getItem returns
 * the Topic itself.
 */
package com.norrevan.pengqiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.domain.json.topic.Topic;

import java.util.List;

/**
 * 附近的话题列表adapter: one row per topic, showing its name.
 */
public class TopicAdapter extends BaseAdapter {

	private NearbyTopicActivity activity;
	private List<Topic> topics;

	public TopicAdapter(NearbyTopicActivity activity, List<Topic> topics) {
		this.activity = activity;
		this.topics = topics;
	}

	@Override
	public int getCount() {
		// The list must be non-null. The adapter keeps a reference to it rather than a copy, so
		// changes show after notifyDataSetChanged.
		return topics.size();
	}

	@Override
	public Topic getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of item_topic must itself be a TextView, because the whole row view is cast
			// to one.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_topic, parent, false);
		}
		((TextView) convertView).setText(getItem(position).name);
		return convertView;
	}
}
