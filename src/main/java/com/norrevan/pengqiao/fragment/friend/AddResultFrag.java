/*
 * Shows the user found by a friend search as a card. initData parses the FriendInfo JSON passed in
 * the "result" argument, sets up the activity's title bar and then fills in the card. Tapping
 * anywhere on the root view opens that user's home page through UserHomeClickListener, which reads
 * the user field. The card's background colour and the avatar both come from the user's UserModel.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.friend.FriendActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.friend.FriendInfo;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AddResultFrag extends BaseFragment {
	private View.OnClickListener backListener;
	/**
	 * Package-visible so that UserHomeClickListener can read uid and mobile from it; it stays null
	 * until initData has run.
	 */
	User user;
	@ViewInject(R.id.card)
	private RelativeLayout cardLayout;
	@ViewInject(R.id.avatar)
	private ImageView avatar;
	@ViewInject(R.id.nickname)
	private TextView nicknameText;

	private FriendActivity activity;
	private Titlebar titlebar;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frag_add_result,
				container, false);
		view.setOnClickListener(new UserHomeClickListener(this));
		ViewUtils.inject(this, view);
		return view;
	}

	private void initTitlebar() {
		titlebar.setTitle("搜索结果");
		titlebar.setLeftButton("返回", activity.getResources().getDrawable(
				R.drawable.arrow), backListener);
		titlebar.hideRightButton();
	}

	@Override
	public void initData() {
		backListener = new AddResultBackListener(this);
		// the search response is handed over in the arguments
		String result = getArguments().getString("result");
		Gson gson = new Gson();
		FriendInfo friendinfo = gson.fromJson(result, FriendInfo.class);
		user = friendinfo.data;
		activity = (FriendActivity) getActivity();
		titlebar = activity.getTitlebar();
		initTitlebar();
		bindUser(user);
	}

	private void bindUser(User user) {
		if (user != null) {
			nicknameText.setText("昵称:" + user.nickname);
			UserModel um = user.getUser_model();
			// mutate gives this view its own drawable state, so recolouring it does not change
			// other views that share the same background resource. The cast assumes the card's
			// background is a GradientDrawable.
			GradientDrawable rectShap = (GradientDrawable) cardLayout.getBackground().mutate();
			ChoiceImageUtil choiceImage = new ChoiceImageUtil(context);
			int color = new ColorUtils().getColor(um.getColor());
			rectShap.setColor(color);
			cardLayout.setBackgroundDrawable(rectShap);
			avatar.setImageDrawable(choiceImage.getImage(um.getImg()));
		}
	}
	
}
