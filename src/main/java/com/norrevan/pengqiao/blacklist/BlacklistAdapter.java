/*
 * Lists blocked users, each row showing the guest's nickname, avatar, a background tinted by the
 * user's color, and an unblock button. It toggles the supplied empty-state view from getCount, so
 * the placeholder follows the list whenever its size is queried. Unblocking goes through
 * UnblackClickListener and UnblackCallback, which reach back into this adapter's activity and
 * blackList fields.
 */
package com.norrevan.pengqiao.blacklist;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.domain.json.friend.Black;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter {

	ProfileActivity activity;
	List<Black> blackList;
	private ChoiceImageUtil choiceImageUtil;
	private ColorUtils colorUtils;
	private TextView emptyView;

	public BlacklistAdapter(ProfileActivity activity, List<Black> blackList,
			TextView emptyView) {
		this.activity = activity;
		this.blackList = blackList;
		this.colorUtils = new ColorUtils();
		this.choiceImageUtil = new ChoiceImageUtil(activity);
		this.emptyView = emptyView;
	}

	@Override
	public int getCount() {
		// A null or empty list shows the empty view and reports zero rows. This runs on every
		// count query, for example after notifyDataSetChanged.
		if (blackList == null || blackList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		return blackList != null ? blackList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return blackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlacklistViewHolder holder;
		View view = convertView;

		// Inflates a row and caches its child views in a holder only when no recycled view is
		// given; recycled rows reuse the holder from the tag.
		if (view == null) {
			view = View.inflate(activity, R.layout.item_blacklist, null);
			holder = new BlacklistViewHolder();

			holder.layout = (RelativeLayout) view.findViewById(R.id.blacklist_user_layout);
			holder.avatar = (ImageView) view.findViewById(R.id.blacklist_user_avatar);
			holder.nickname = (TextView) view.findViewById(R.id.text);
			holder.unblockButton = (TextView) view.findViewById(R.id.blacklist_unblock_button);

			view.setTag(holder);
		} else {
			holder = (BlacklistViewHolder) view.getTag();
		}

		// 组装数据
		Black black = (Black) getItem(position);
		UserModel user = black.getGuest_user_model();
		// mutate() gives this row's background its own state, so setting the color does not tint
		// other rows sharing the same drawable.
		GradientDrawable gradientDrawable = (GradientDrawable) holder.layout
				.getBackground().mutate();
		int color = colorUtils.getColor(user.getColor());
		Drawable avatar = choiceImageUtil.getImage(user.getImg());

		gradientDrawable.setColor(color);
		holder.avatar.setImageDrawable(avatar);
		holder.layout.setBackgroundDrawable(gradientDrawable);
		holder.nickname.setText(black.getGuest_nickname());

		// A new listener is attached on every bind, so a recycled button always carries the
		// position of the row it currently shows.
		holder.unblockButton
				.setOnClickListener(new UnblackClickListener(this, position));

		return view;
	}

}
