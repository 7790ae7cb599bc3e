/*
 * Handles sign-in. login() checks connectivity and non-empty fields, shows a loading dialog and
 * POSTs mobile, password and device token, with LoginCallback taking the reply.
 * handleLoginResponse starts a LoginThread on a 200 code; other codes show a toast and dismiss the
 * dialog. onLoginSuccess stores credentials and the session in ConfigUtil, then fetches the
 * personal center, whose profile saveUserProfile keeps locally. initDatabase creates the account's
 * tables, and title bar buttons lead to cancelling or registering.
 */
package com.norrevan.pengqiao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrevan.pengqiao.PQApplication;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.db.ChatDbHelper;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.bean.register.LoginInfo;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.friend.Friend;
import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;

/**
 * 主登陆界面
 */
public class LoginActivity extends Activity implements OnClickListener {
	/**
	 * Built lazily by showLoadingDialog and reused on later calls.
	 */
	Dialog loadingDialog;
	@ViewInject(R.id.mobileEdit)
	private EditText mobileEdit;
	@ViewInject(R.id.passwordEdit)
	private EditText passwordEdit;
	@ViewInject(R.id.loginButton)
	private Button loginButton;
	@ViewInject(R.id.titlebar)
	private Titlebar titlebar;

	/**
	 * A null response or null data ends silently. Otherwise the nickname goes to ConfigUtil and
	 * the user is saved with relation forced to 1.
	 */
	void saveUserProfile(PersonalCenter newUser) {
		if (newUser == null || newUser.data == null) {
			return;
		}
		ConfigUtil.setNickname(this, newUser.data.nickname);
		UserManager userStore = new UserManager(this);
		newUser.data.relation=1;
		userStore.saveUser(newUser.data);
	}

	void handleLoginResponse(ResponseInfo<String> response) {
		L.d(response.result);
		// A null parse maps to code 0 and lands in default ("server busy"). Codes 401 and 410 both
		// show the wrong-password toast. Only on 200 does the dialog stay up, while the session
		// thread carries on.
		LoginInfo loginInfo = new Gson().fromJson(response.result, LoginInfo.class);
		// 空的返回按其他返回码处理
		switch (loginInfo == null ? 0 : loginInfo.code) {
		case HttpURLConnection.HTTP_OK:
			startSessionThread(loginInfo.data.sessionid);
			break;
		case HttpURLConnection.HTTP_UNAUTHORIZED:
			T.showLong(this, "密码错误");
			dismissLoadingDialog();
			break;
		case HttpURLConnection.HTTP_GONE:
			T.showLong(this, "密码错误");
			dismissLoadingDialog();
			break;
		default:
			T.showLong(this, "服务器繁忙,请稍后再试");
			dismissLoadingDialog();
		}
	}

	/**
	 * 登陆成功后的工作: 保存账号配置, 获取个人信息.
	 * 
	 * @param sessionid
	 */
	final void onLoginSuccess(String sessionid) {
		// Reads the fields again, so they must still hold the values sent in login. The jid is the
		// mobile plus a fixed domain suffix.
		String mobile = mobileEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		ConfigUtil.setJid(this, mobile + "@etest.messenger.example");
		ConfigUtil.setMobile(this, mobile);
		ConfigUtil.setPassword(this, password);
		ConfigUtil.setSession(this, sessionid);
		ConfigUtil.setLogined(this, true);
		// The profile is fetched only after the session is saved.
		fetchPersonalCenter(sessionid);
	}

	// 获取自己的个人信息
	private void fetchPersonalCenter(String sessionid) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", sessionid);
		HttpUtils httpUtils = new HttpUtils();
		Gson gson = new Gson();
		httpUtils.send(HttpMethod.GET, "https://api.messenger.example/api/person/index", params, new LoginPersonalCenterCallback(this,gson));
	}

	private void setupTitlebar() {
		titlebar.setTitleBackgroundColor(getResources().getColor(R.color.blue_main));
		titlebar.setLeftColor(getResources().getColor(R.color.white));
		titlebar.setRightColor(getResources().getColor(R.color.white));
		titlebar.setTitleColor(getResources().getColor(R.color.white));
		// 设置标题
		titlebar.setTitleText("登录");

		// 设置返回点击
		titlebar.setLeftButton("取消", null, new LoginNaviClickListener(this));
		// 设置注册点击事件
		titlebar.setRightButton("注册", null, new LoginRegisterClickListener(this));
	}

	final void initDatabase() {
		// The name comes from ConfigUtil and is also written to the static ChatDbHelper.DB_NAME,
		// so the helper opens the same file. Existing tables are left as they are, and a
		// DbException is only printed.
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(this);
		config.setDbName(ConfigUtil.getDbName(this));
		DbUtils dbUtils = DbUtils.create(config);
		ChatDbHelper.DB_NAME = ConfigUtil.getDbName(this);
		try {
			// 创建数据库(不存在的,以实体类为基础)
			dbUtils.createTableIfNotExist(ChatSession.class);
			dbUtils.createTableIfNotExist(ChatMessage.class);
			dbUtils.createTableIfNotExist(User.class);
			dbUtils.createTableIfNotExist(NewFriend.class);
			dbUtils.createTableIfNotExist(Friend.class);
		} catch (DbException e) {
			// 本地数据库创建失败
			e.printStackTrace();
		}
	}

	/**
	 * 验证输入框 内容
	 * 
	 * @return 账号密码不为空返回true，否则false
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(mobileEdit.getText()) || TextUtils.isEmpty(passwordEdit.getText())) {
			T.showShort(this, "帐号密码不能为空!");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 登陆平台
	 */
	public void login() {
		// When offline the method shows a toast and returns before any dialog appears.
		if (!NetUtil.networkConnected(this)) {
			T.showLong(this, "网络尚未连接，请连接网络");
			return;
		} else {
			// 显示登陆提示框
			showLoadingDialog();
			// The dialog is shown before validation, so the invalid branch must dismiss it.
			String mobile = mobileEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			if (validateInput()) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("mobile", mobile);
				params.addBodyParameter("pwd", password);
				params.addBodyParameter("token", ConfigUtil.getDeviceId(this));
				// The id and password are stored on the application before the request, whatever
				// its result.
				PQApplication.getInstance().setHxId(mobile);
				PQApplication.getInstance().setPassword(password);
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpMethod.POST, "https://api.messenger.example/api/login", params, new LoginCallback(this));
			} else {
				dismissLoadingDialog();
			}
		}
	}

	public void startSessionThread(String sessionid) {
		// Each call starts a new LoginThread.
		LoginThread sessionThread = new LoginThread(this, sessionid);
		sessionThread.start();
	}

	/**
	 * 注册
	 */
	public void goToRegister() {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
		// Finishes this screen, so leaving registration does not come back here.
		finish();
	}

	/**
	 * 显示正在登陆提示框
	 */
	public void showLoadingDialog() {
		// loadingText is found only while the dialog is first built, so the text is set only on
		// the first call; later calls just show it again.
		TextView loadingText = null;
		if (loadingDialog == null) {
			// 加载dialog布局文件
			View loadingView = View.inflate(this, R.layout.loading_dialog, null);
			loadingDialog = new Dialog(this, R.style.loading_dialog_style);// 创建自定义样式Dialog
			loadingDialog.setContentView(loadingView);// 为dialog设置布局
			// 获得加载动画
			ImageView loadingAnimView = (ImageView) loadingView.findViewById(R.id.loading_anim);
			// 动画开始
			AnimationDrawable animation = (AnimationDrawable) loadingAnimView.getDrawable();
			animation.start();// 开始动画
			// 获取文本标签控件
			loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
		}
		// 设置文本显示内容
		if (loadingText != null) {
			loadingText.setText("正在登录中");
		}

		// 显示dialog
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 去除正在登陆提示框
	 */
	public void dismissLoadingDialog() {
		// Does nothing when the dialog was never built or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 找回密码
	 */
	@OnClick(R.id.findPasswordButton)
	public void findPassword(View view) {
		Intent intent = new Intent(this, FindPasswordActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back opens NaviActivity, then finishes this screen.
		Intent intent = new Intent(this, NaviActivity.class);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 处理登录触发事件
		case R.id.loginButton:
			login();
			break;
		// 处理注册触发事件
		case R.id.registerButton:
			goToRegister();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		ViewUtils.inject(this);
		loginButton.setOnClickListener(this);
		setupTitlebar();
		// Sends the UPDATE_LOCATION broadcast with no extras each time the screen is created.
		Intent intent = new Intent();
		intent.setAction("com.norrevan.alarmManager.UPDATE_LOCATION");
		sendBroadcast(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so MobclickAgent sees each pause and resume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
