/*
 * Lists pending new friends, each with a name, a coloured avatar and an accept button, and deletes
 * a friend through a server request. Every bind attaches fresh listeners to the row. The
 * long-press listener leads to a delete dialog and then to deleteFriend. The accept listener holds
 * the row's friend and position. getCount also shows or hides the supplied empty view, so that
 * view tracks the list.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/**
 * 新朋友
 * 
 */
public class NewFriendAdapter extends BaseAdapter {

	List<NewFriend> friends;
	Context context;
	/**
	 * One HttpUtils instance is reused for every delete request this adapter sends.
	 */
	HttpUtils http = new HttpUtils();
	private ColorUtils colorUtils;
	private ChoiceImageUtil imageUtil;
	/**
	 * Shown while the list is null or empty, and toggled from getCount.
	 */
	private TextView emptyView;
	public NewFriendAdapter(Context context, List<NewFriend> friends,TextView emptyView) {
		this.friends = friends;
		this.context = context;
		this.emptyView=emptyView;
		colorUtils = new ColorUtils();
		imageUtil  = new ChoiceImageUtil(context);
	}

	//请求服务器删除新朋友
	final void deleteFriend(String id,final NewFriend friend){
		// Posts the friend's uid with the stored session id. DeleteFriendCallback receives the
		// friend itself, so its row is found again when the result comes in.
		RequestParams params=new RequestParams();
		params.addBodyParameter("uid", id);
		params.addBodyParameter("sessionid", ConfigUtil.getSession(context));
		http.send(HttpMethod.POST, "https://api.server.example/api/friends/del",params,new DeleteFriendCallback(this,friend));
	};

	/**
	 * Replaces the list reference and redraws; the redraw runs getCount again, which updates the
	 * empty view.
	 */
	public void setFriends(List<NewFriend> friends) {
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		
		// The list view calls getCount whenever it lays out, so the empty view follows every
		// change. INVISIBLE keeps the view's space while there are friends.
		if (friends==null || friends.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.INVISIBLE);
		}
		count = friends==null ? 0 : friends.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		// There is no null check, so friends must be non-null and positions must be below
		// getCount.
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewFriendHolder h = null;// 用户聊天信息
		// Read before the holder branch so that both listeners below capture this row's friend.
		final NewFriend nf = (NewFriend) getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.new_friend_tem, null);
			h = new NewFriendHolder();
			h.titleView = (TextView) convertView.findViewById(R.id.tv_user_nickname);
			h.acceptView = (TextView) convertView.findViewById(R.id.tv_accept);
			h.bubbleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_avatar_container);
			h.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			convertView.setTag(h);
		} else {
			h = (NewFriendHolder) convertView.getTag();
		}
		//长按删除好友
		convertView.setOnLongClickListener(new NewFriendLongClickListener(this,position));
		
		// Each bind replaces the recycled row's old listeners, so a click never acts on the
		// position the row showed before.
		h.acceptView.setOnClickListener(new AcceptFriendListener(this,nf,position));
		
		 h.titleView.setText(nf.getMaster_nickname());
			// A friend with a master user model takes its colour and image from that model;
			// otherwise they come from the friend's own colour and image fields. Neither value is
			// case-converted here.
			if (nf.getMaster_user_model() != null) {

				//设置气泡背景
				GradientDrawable bubbleDrawable =(GradientDrawable) h.bubbleLayout.getBackground().mutate();
				// mutate() keeps this row's colour change out of the drawable state shared with
				// other rows.
				bubbleDrawable.setColor(colorUtils.getColor(nf.getMaster_user_model().getColor()));
				h.bubbleLayout.setBackgroundDrawable(bubbleDrawable);
				h.avatarView.setImageDrawable(imageUtil.getImage(nf.getMaster_user_model().getImg()));
			} else {
				//设置气泡背景
				GradientDrawable bubbleDrawable =(GradientDrawable) h.bubbleLayout.getBackground().mutate();
				bubbleDrawable.setColor(colorUtils.getColor(nf.getColor()));
				h.bubbleLayout.setBackgroundDrawable(bubbleDrawable);
				h.avatarView.setImageDrawable(imageUtil.getImage(nf.getImg()));
			}
		return convertView;
	}

	/**
	 * Inner holder for one row's views, kept in the row's tag.
	 */
	class NewFriendHolder {
		TextView titleView;
		TextView acceptView;
		RelativeLayout bubbleLayout;
		ImageView avatarView;
	}
	
}
