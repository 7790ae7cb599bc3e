/*
 * Opens one profile-settings screen chosen by the integer "TYPE" intent extra and keeps a
 * PersonalCenter that its fragments read through getPersonalCenter. In onCreate the screen is
 * chosen first, then the cached personal-center JSON is parsed from preferences.
 * fetchPersonalCenter asks the server for fresh data with the session id, and ProfileCallback
 * handles the reply.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.fragment.profile.BlackListFragment;
import com.norrevan.pengqiao.fragment.profile.HobbyFragment;
import com.norrevan.pengqiao.fragment.profile.MyProfileFragment;
import com.norrevan.pengqiao.fragment.profile.PrivacyFragment;
import com.norrevan.pengqiao.fragment.profile.SheildFragment;
import com.norrevan.pengqiao.fragment.profile.ThemeFragment;
import com.norrevan.pengqiao.fragment.profile.UserTagFragment;
import com.norrevan.pengqiao.fragment.profile.chanagepassword.ChangePassword1Frag;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 编辑资料 Activity
 * 
 */
public class ProfileActivity extends BaseActivity {
	/**
	 * gson is set by a field initializer, so it is ready before onCreate calls this; if the
	 * "personcenter" key is missing, personalCenter keeps its value, which is null on a fresh
	 * activity.
	 */
	final void loadCachedPersonalCenter() {
		String json = PreferenceUtils.getPrefString(this, "personcenter", null);
		if (json != null) {
			personalCenter = gson.fromJson(json, PersonalCenter.class);
		}
	}

	// 根据type选择显示的fragment
	int fragmentType;

	@ViewInject(R.id.titlebar)
	private Titlebar titlebar;

	/**
	 * Only values 1 to 8 pick a screen, for example TYPE 5 opens ChangePassword1Frag; any other
	 * value, including the -1 default, leaves the activity without a fragment.
	 */
	private void showFragmentForType() {
		BaseFragment fragment = null;
		switch (fragmentType) {
		case 1:
			// 编辑个人资料
			fragment = new MyProfileFragment();
			break;
		case 2:
			// 编辑兴趣爱好
			fragment = new HobbyFragment();
			break;
		case 3:
			// 编辑用户标签
			fragment = new UserTagFragment();
			break;
		case 4:
			// 个性换肤
			fragment = new ThemeFragment();
			break;
		case 5:
			// 修改登录密码
			fragment = new ChangePassword1Frag();
			break;
		case 6:
			// 隐私设置
			fragment = new PrivacyFragment();
			break;
		case 7:
			// 黑名单
			fragment = new BlackListFragment();
			break;
		case 8:
			// 屏蔽
			fragment = new SheildFragment();
			break;
		}

		if (fragment != null) {
			switchFragment(fragment);
		}
	}

	Gson gson = new Gson();

	/**
	 * Null until the preference cache or a server reply fills it, so fragments must check the
	 * getter's result.
	 */
	PersonalCenter personalCenter;

	/**
	 * 从服务器获取个人中心数据
	 */
	public void fetchPersonalCenter() {
		String session = ConfigUtil.getSession(this);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", session);

		// Asynchronous: the result arrives later through ProfileCallback, not as a return value
		// here.
		new HttpUtils().send(HttpMethod.GET, "https://api.app.example/api/person/index", params,
				new ProfileCallback(this));
	}

	public PersonalCenter getPersonalCenter() {
		return personalCenter;
	}

	public Titlebar getTitlebar() {
		return titlebar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		// Injection runs before any fragment is created, so titlebar is already set when a
		// fragment asks for it.
		ViewUtils.inject(this);

		Intent intent = getIntent();
		// A missing extra gives -1, which matches no case in showFragmentForType.
		this.fragmentType = intent.getIntExtra("TYPE", -1);
		showFragmentForType();// 根据type选择显示的fragment

		loadCachedPersonalCenter();
	}
}
