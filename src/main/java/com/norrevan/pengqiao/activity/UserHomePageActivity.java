/*
 * Shows another user's profile page. onCreate reads the "mobile" and "uid" extras, asks
 * UserManager for a stored user by mobile, and hides the friend actions when the mobile is the
 * signed-in user's own. Every onResume requests the page from the server; handleHomePageResponse
 * parses it into pageInfo, saves the user locally, draws it with showUserInfo and keeps the
 * relation status. more() and sendMessage() read pageInfo, and the uid that showUserInfo refreshes
 * is used by loadHomePage and sendFriendRequest.
 */
package com.norrevan.pengqiao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.domain.json.user.UserHomePageInfo;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.DensityUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 用户个人页
 * 
 */
public class UserHomePageActivity extends Activity {
	/**
	 * Used only for the local lookup by mobile in onCreate.
	 */
	UserManager userStore;

	private String mobile;
	@ViewInject(R.id.tvNickname)
	private TextView nicknameView;
	@ViewInject(R.id.tvBodyTags)
	private TextView bodyTagsView;
	@ViewInject(R.id.tvOftenPlace)
	private TextView oftenPlaceView;
	@ViewInject(R.id.tvHobbies)
	private TextView hobbiesView;
	@ViewInject(R.id.tvAge)
	private TextView ageView;
	@ViewInject(R.id.tvPersonTags)
	private TextView descriptView;
	/**
	 * 个性标签
	 */
	@ViewInject(R.id.llPersonTags)
	private LinearLayout personTagsContainer;
	@ViewInject(R.id.llTags)
	private RelativeLayout tagsLayout;
	/**
	 * Filled only by showUserInfo; addFriend refuses to open its dialog while this is null.
	 */
	private String nickname;
	private String relationStatus;
	/**
	 * Starts as the intent's "uid" extra and is replaced by the server's uid each time user info
	 * is shown.
	 */
	private String uid;
	/**
	 * Built lazily on the first showLoadingDialog call and reused afterwards.
	 */
	Dialog loadingDialog;

	@ViewInject(R.id.rlAvatar)
	private RelativeLayout avatarBackground;
	@ViewInject(R.id.imgAvatar)
	private ImageView avatarView;
	@ViewInject(R.id.ibMore)
	private ImageView moreButton;
	@ViewInject(R.id.llActions)
	private RelativeLayout friendActionsLayout;
	@ViewInject(R.id.btnAddFriend)
	private TextView addFriendButton;
	@ViewInject(R.id.btnSendMessage)
	private TextView sendMessageButton;
	@ViewInject(R.id.tvLastLogin)
	private TextView lastLoginView;
	@ViewInject(R.id.tvDistance)
	private TextView distanceView;
	@ViewInject(R.id.llMessageActions)
	private LinearLayout messageActionsLayout;

	private HttpUtils httpUtils = new HttpUtils();
	Gson gson = new Gson();

	/**
	 * Null until the first reply is parsed; it is then replaced on every reply, whatever its code.
	 */
	private UserHomePageInfo pageInfo;

	/**
	 * 发送好友请求
	 */
	final void sendFriendRequest() {
		// When offline it only shows a toast: no dialog appears and no request is sent.
		if (!NetUtil.networkConnected(this)) {
			T.showLong(this, "网络不给力");
			return;
		}
		// The dialog is shown before sending and is not dismissed anywhere in this method.
		showLoadingDialog("正在发送加好友请求");
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(this));
		params.addQueryStringParameter("uid", this.uid);
		httpUtils.send(HttpMethod.POST, "https://api.app.example/api/friends/ask", params,
				new FriendRequestCallback(this));
	}

	/**
	 * setCompoundDrawables draws nothing without bounds, so both icons get their minimum size as
	 * bounds before use.
	 */
	final void showUserInfo(User user, UserHomePageInfo.Realtion realtion) {
		Drawable maleDrawable = getResources().getDrawable(R.drawable.ico_02);
		Drawable femaleDrawable = getResources().getDrawable(R.drawable.ico_01);
		maleDrawable.setBounds(0, 0, maleDrawable.getMinimumWidth(), maleDrawable.getMinimumHeight());
		femaleDrawable.setBounds(0, 0, femaleDrawable.getMinimumWidth(), femaleDrawable.getMinimumHeight());
		// 显示基本资料
		if (user != null) {
			// Concatenating with "" makes a String, so setText never takes the value as a resource
			// id.
			ageView.setText("" + user.age);
			// Any value other than exactly "男", including null, gets the female icon, background
			// and text color.
			if ("男".equals(user.sex)) {
				Drawable bg_male = getResources().getDrawable(R.drawable.mo_ban_dji_jiu_02_bg_male);
				ageView.setBackgroundDrawable(bg_male);
				ageView.setCompoundDrawables(maleDrawable, null, null, null);
				ageView.setCompoundDrawablePadding(4);
				ageView.setTextColor(getResources().getColor(R.color.txt_male));
			} else {
				ageView.setCompoundDrawables(femaleDrawable, null, null, null);
				ageView.setCompoundDrawablePadding(4);
				Drawable bg_female = getResources().getDrawable(R.drawable.mo_ban_dji_jiu_02_bg_female);
				ageView.setBackgroundDrawable(bg_female);
				ageView.setTextColor(getResources().getColor(R.color.txt_female));
			}

			this.nickname = user.nickname;
			this.uid = user.uid;

			// 昵称
			if (user.nickname != null)
				nicknameView.setText(user.nickname);

			// 描述
			if (user.descript != null)
				descriptView.setText(user.descript);

			// 性格标签
			if (user.tags != null && !user.tags.isEmpty()) {
				// 清空原来的性格标签
				personTagsContainer.removeAllViews();
				tagsLayout.setVisibility(View.VISIBLE);
				List<Tag> tagList = user.tags;
				StringBuilder bodyTagsText = new StringBuilder();
				// The container is cleared first because this runs after every resume; "person"
				// tags become chip views, "body" tags are joined into one string, and other
				// parents are ignored.
				for (int i = 0; i < tagList.size(); i++) {
					Tag t = tagList.get(i);
					if ("person".equals(t.parent)) {
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Converts 4 dp to pixels so the gap between chips looks the same at every
						// density.
						layoutParams.rightMargin = DensityUtil.dip2px(this, 4);
						TextView personTagView = new TextView(this);
						personTagView.setLayoutParams(layoutParams);
						personTagView.setText(t.name);
						personTagView.setTextColor(getResources().getColor(R.color.pqyellow));
						personTagView.setBackgroundResource(R.drawable.xing_gezustandgtai_jia_add_lable);
						personTagView.setTextSize(13);// 设置文字大小
						personTagView.setIncludeFontPadding(false);
						personTagView.setText(t.name);

						personTagsContainer.addView(personTagView);
					} else if ("body".equals(t.parent)) {
						bodyTagsText.append("、" + t.name);
					}
				}
				// 身体标签
				bodyTagsText.delete(0, 1);
				if (!TextUtils.isEmpty(bodyTagsText.toString())) {
					bodyTagsView.setText(bodyTagsText.toString());
				}
			}

			// 头像
			if (user.user_model != null) {
				// 显示头像
				ColorUtils colorUtils = new ColorUtils();
				ChoiceImageUtil choiceImage = new ChoiceImageUtil(this);

				// Both color and img must be non-null whenever user_model is present, since they
				// are case-converted directly.
				String backColor = user.user_model.color.toUpperCase();
				String faceImage = user.user_model.img.toLowerCase();

				int color = colorUtils.getColor(backColor);
				Drawable drawable = choiceImage.getImage(faceImage);

				// mutate() gives this view its own drawable state, so recoloring it does not
				// change other views that share the same background.
				GradientDrawable myGrad = (GradientDrawable) avatarBackground.getBackground().mutate();
				myGrad.setColor(color);
				avatarBackground.setBackgroundDrawable(myGrad);
				avatarView.setImageDrawable(drawable);
			}

			// 兴趣
			if (user.hobbys != null && !user.hobbys.isEmpty()) {
				List<String> hobbies = user.hobbys;
				StringBuilder hobbiesText = new StringBuilder();
				for (String tag : hobbies)
					hobbiesText.append("、" + tag);
				// The list is non-empty here, so the builder always starts with the separator that
				// this removes.
				hobbiesText.delete(0, 1);
				hobbiesView.setText(hobbiesText.toString());
			}

			// 常去区域
			if (user.often_place != null && !user.often_place.isEmpty()) {
				// Only the first frequent place is shown, even when the list has more.
				oftenPlaceView.setText(user.often_place.get(0));
			}

			// 最近登录时间
			if (user.getLast_login_time() != null)
				this.lastLoginView.setText(user.getLast_login_time());

			// 距离
			DecimalFormat myformat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
			distanceView.setText(String.valueOf(Double.parseDouble(myformat.format(user.getDistance()))) + "公里");

			// 已是好友时隐藏加好友按钮
			if (realtion != null) {
				// Only the "both" status changes the buttons: add-friend is hidden and
				// send-message is centered in its parent.
				if ("both".equals(realtion.status)) {
					addFriendButton.setVisibility(View.GONE);
					sendMessageButton.setText("发起聊天");
					RelativeLayout.LayoutParams btnSendMsgLayoutParams = (RelativeLayout.LayoutParams) sendMessageButton
							.getLayoutParams();
					btnSendMsgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					sendMessageButton.setLayoutParams(btnSendMsgLayoutParams);
				}
			}
		}
	}

	void handleHomePageResponse(ResponseInfo<String> responseInfo) {
		// Only code 200 (HTTP_OK) is acted on; other codes update pageInfo but leave the screen
		// and relationStatus as they were.
		pageInfo = gson.fromJson(responseInfo.result, UserHomePageInfo.class);
		switch (pageInfo.code) {
		case HttpURLConnection.HTTP_OK:
			User user = pageInfo.data.user;
			UserManager userManager = new UserManager(this);
			userManager.saveUser(user);
			showUserInfo(user, pageInfo.data.relation);
			relationStatus = pageInfo.data.relation.status;
			break;
		}
	}

	private void loadHomePage() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(this));
		// The first request uses the intent's uid; later resumes use the uid taken from the last
		// reply.
		params.addQueryStringParameter("guest_id", this.uid);
		httpUtils.send(HttpMethod.GET, "https://api.app.example/api/friends/page", params,
				new UserHomePageCallback(this));
	}

	/**
	 * The message text is applied only on the call that builds the dialog; later calls show it
	 * again with the text it already has.
	 */
	public void showLoadingDialog(String msg) {
		TextView messageView = null;
		if (this.loadingDialog == null) {
			View login_animView = View.inflate(this, R.layout.dialog_loading, null);

			messageView = (TextView) login_animView.findViewById(R.id.tvTip);

			this.loadingDialog = new Dialog(this, R.style.LoadingDialog);// 创建自定义样式dialog

			loadingDialog.setContentView(login_animView);

			ImageView img = (ImageView) login_animView.findViewById(R.id.iv);// 获取loading动画的对象
			// The loading animation is started once, when the dialog is built, and runs for as
			// long as the dialog exists.
			AnimationDrawable anim = (AnimationDrawable) img.getDrawable();// 播放
			anim.start();
		}

		if (messageView != null) {
			messageView.setText(msg);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@OnClick(R.id.btnAddFriend)
	public void addFriend(View v) {
		// uid can come from the intent, but nickname is set only after the page has loaded, so
		// before then this shows the failure toast.
		if (this.nickname != null && this.uid != null) {
			MessageDialog messageDialog = new MessageDialog(this).createDialog();
			messageDialog.setTitle("添加好友").setMessage("确定添加" + this.nickname + "为好友吗?")
					.setCancelButton("取消", new DialogDismissClickListener(this, messageDialog))
					.setConfirmButton("添加", new DialogConfirmClickListener(this, messageDialog)).setCancelable(true)
					.show();
		} else {
			T.showLong(this, "获取用户信息失败!");
		}
	}

	@OnClick(R.id.btnBack)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.ibMore)
	public void more(View v) {
		Intent intent = new Intent(this, UserSettingActivity.class);
		// Extras are added only when the page and its user have loaded; otherwise
		// UserSettingActivity starts with none.
		if (pageInfo != null && pageInfo.data != null) {
			User user = pageInfo.data.user;
			if (user != null) {
				intent.putExtra("uid", user.uid);
				intent.putExtra("nickname", user.nickname);
				intent.putExtra("relation", pageInfo.data.relation.status);
				intent.putExtra("if_black", pageInfo.data.relation.if_black);
			}
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_homepage);
		ViewUtils.inject(this);

		Intent intent = getIntent();

		userStore = new UserManager(this);

		// mobile must be present in the intent, because equals is called on it below.
		mobile = intent.getStringExtra("mobile");
		this.uid = intent.getStringExtra("uid");
		// The lookup result comes back through UserHomePageUserListener rather than as a return
		// value.
		userStore.findUser(mobile, new UserHomePageUserListener(this));

		// 如果是同一个号码,不显示朋友操作
		if (mobile.equals(ConfigUtil.getMobile(this))) {
			// When you view your own page, the add, more and message controls are hidden.
			friendActionsLayout.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			messageActionsLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading on every resume refreshes the relation after returning from the settings or
		// chat screens.
		loadHomePage();
	}

	@OnClick(R.id.btnSendMessage)
	public void sendMessage(View v) {
		// Does nothing until the page has loaded; the chat jid is the viewed user's mobile.
		if (pageInfo == null || pageInfo.data == null)
			return;
		// 发送内容
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("jid", pageInfo.data.user.mobile);
		intent.putExtra("nickname", pageInfo.data.user.nickname);
		intent.putExtra("relation_status", relationStatus);
		startActivity(intent);
	}
}
