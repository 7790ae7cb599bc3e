/*
 * Feeds a list whose fixed first row is the new-friend entry; the remaining rows come from a
 * Friend list the owner can replace. Every row inflates friend_list_item, tints its own copy of
 * the avatar card background, and fills in the avatar, the nickname and a request count that only
 * the first row shows. getCount also switches the outside empty view, so emptiness is checked
 * again whenever the list asks for its size.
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
import com.norrevan.pengqiao.domain.json.friend.Friend;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;

import java.util.List;

/**
 * 好友列表：第 0 行是“新朋友”和好友请求数，之后每行一个好友（getItem 返回 Friend）。
 */
public class FriendListAdapter extends BaseAdapter {
	/**
	 * An opaque ARGB colour for the avatar card of the new-friend row.
	 */
	private static final int NEW_FRIEND_COLOR = 0xFFFB8C00;

	private Context context;
	private List<Friend> friends;
	private TextView emptyView;
	/**
	 * Pending friend requests, shown on row 0 only when above zero.
	 */
	private int newFriendCount;
	private ColorUtils colorUtils;
	private ChoiceImageUtil imageUtil;

	/**
	 * emptyView is shown or hidden from getCount, so it must be non-null.
	 */
	public FriendListAdapter(Context context, List<Friend> friends, TextView emptyView) {
		this.context = context;
		this.friends = friends;
		this.emptyView = emptyView;
		colorUtils = new ColorUtils();
		imageUtil = new ChoiceImageUtil(context);
	}

	/**
	 * Redraws at once, so row 0 shows the new count on its next getView.
	 */
	public void setNewFriendCount(int newFriendCount) {
		this.newFriendCount = newFriendCount;
		notifyDataSetChanged();
	}

	/**
	 * A null list (no "both" in the response) keeps the friends shown so far.
	 */
	public void updateFriends(List<Friend> friends, int newFriendCount) {
		if (friends != null) {
			this.friends = friends;
		}
		this.newFriendCount = newFriendCount;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty. The empty view then appears, but row 0 is still returned,
		// so the count is never zero; 3 friends give a count of 4.
		int size = friends == null ? 0 : friends.size();
		emptyView.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
		return size + 1;
	}

	@Override
	public Object getItem(int position) {
		// Offset by one for the first row: position 3 returns friends.get(2), and position 0
		// returns null.
		return position == 0 ? null : friends.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.friend_list_item, null);
			holder = new FriendViewHolder();
			holder.avatarCard = (RelativeLayout) convertView.findViewById(R.id.friend_avatar_card);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.friend_avatar);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.friend_nickname);
			holder.countView = (TextView) convertView.findViewById(R.id.friend_request_count);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// mutate() gives each row its own copy of the shared shape before it is coloured.
		GradientDrawable card = (GradientDrawable) holder.avatarCard.getBackground().mutate();
		// Both branches set the colour, image, text and count visibility, so a recycled view
		// carries nothing over from its earlier row.
		if (position == 0) {
			card.setColor(NEW_FRIEND_COLOR);
			holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_add_person));
			holder.nicknameView.setText("新朋友");
			holder.countView.setText(String.valueOf(newFriendCount));
			holder.countView.setVisibility(newFriendCount > 0 ? View.VISIBLE : View.GONE);
		} else {
			Friend friend = (Friend) getItem(position);
			card.setColor(colorUtils.getColor(friend.getColor()));
			holder.avatarView.setImageDrawable(imageUtil.getImage(friend.getImg()));
			holder.nicknameView.setText(friend.getGuest_nickname());
			holder.countView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Child views of one row, kept as the row view's tag so that reuse skips findViewById.
	 */
	static class FriendViewHolder {
		RelativeLayout avatarCard;
		ImageView avatarView;
		TextView nicknameView;
		TextView countView;
	}
}
