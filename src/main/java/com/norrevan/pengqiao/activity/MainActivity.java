/*
 * Runs the main screen once a user is logged in. On creation it fetches the personal-center
 * profile only when none is cached, schedules a repeating location-update broadcast, wraps a tab
 * fragment in a left sliding menu, and logs in to the chat server. An XmppService binding is made
 * on every resume and released on pause or logout, and serviceBound makes sure each bind is
 * unbound at most once. logout() calls into xmppService, so that field must be set before logout
 * runs.
 */
package com.norrevan.pengqiao.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.norrevan.pengqiao.PQApplication;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.fragment.MainTabFragment;
import com.norrevan.pengqiao.service.XmppService;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no MainActivity exists and
	 * callers must check it.
	 */
	public static MainActivity instance = null;

	@ViewInject(R.id.titlebar)
	private Titlebar titlebar;
	private Fragment mainTabFragment;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;

	XmppService xmppService;

	/**
	 * The same connection object is passed to both bindService and unbindService, which Android
	 * requires for the unbind to match.
	 */
	ServiceConnection serviceConnection = new MainServiceConnection(this);
	/**
	 * True from bindService in onResume until onPause or logout unbinds; without this guard a
	 * second unbindService would throw IllegalArgumentException.
	 */
	private boolean serviceBound;

	/**
	 * 更新本地缓存的用户信息
	 */
	void saveProfile(PersonalCenter person) {
		// Does nothing unless both the response and its data are present; otherwise it saves the
		// nickname to config first, then stores the whole record with relation forced to 1.
		if (person != null && person.data != null) {
			ConfigUtil.setNickname(this, person.data.nickname);
			// 存储本地用户信息
			UserManager userManager = new UserManager(this);
			person.data.relation = 1;
			userManager.saveUser(person.data);
		}
	}

	private void initLocalState() {

	}

	/**
	 * 开始定时任务
	 */
	private void startLocationAlarm() {
		L.i("来这里设置闹钟!");
		Intent intent = new Intent();
		// The receiver is reached only through this action string, which SplashActivity also
		// builds.
		intent.setAction("com.norrevan.alarmManager.UPDATE_LOCATION");
		intent.putExtra("msg", "时间到-该更新位置信息了!");
		// With request code 0 and flags 0, getBroadcast returns an existing matching
		// PendingIntent, so a re-created activity reuses it; it is kept so logout can cancel the
		// same alarm.
		this.alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

		// First fire is one second from now, then every 120000 ms (2 × 60 × 1000); RTC does not
		// wake the device, so alarms due during sleep arrive on wake.
		this.alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000, 2 * 60 * 1000,
				alarmIntent);
	}

	private void fetchPersonalCenter() {
		RequestParams params = new RequestParams();
		// The request runs asynchronously, and MainPersonalCenterCallback receives this activity
		// together with the shared Gson.
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(this));
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		httpUtils.send(HttpMethod.GET, "https://api.app.example/api/person/index", params,
				new MainPersonalCenterCallback(this, gson));
	}

	public Titlebar getTitlebar() {
		return titlebar;
	}

	/**
	 * 初始化侧滑菜单和主界面
	 * 
	 */
	protected void initSlidingMenu() {
		// Fills @ViewInject fields such as titlebar, so getTitlebar returns null until this runs;
		// it works here because onCreate has already called setContentView.
		ViewUtils.inject(this);

		// 侧滑设置
		SlidingMenu slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 设置菜单宽度
		slidingMenu.setBehindOffset(360);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// 边框阴影设置
		slidingMenu.setShadowWidth(5);
		slidingMenu.setShadowDrawable(R.drawable.shadow);

		slidingMenu.setMenu(R.layout.menu_frame_left);
		// setMenu must run first, or findViewById finds no nearby-topic view and this line throws.
		slidingMenu.findViewById(R.id.menu_nearby_topic).setOnClickListener(new NearbyTopicClickListener(this));

		// 根据屏幕滑动的时候，menu的收缩方式
		// 页面滑动
		slidingMenu.setBehindScrollScale(0.1f);
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setFadeDegree(0.5f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		mainTabFragment = new MainTabFragment();
		// The "MAINTAB" tag lets the fragment be looked up later without keeping this reference.
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, mainTabFragment, "MAINTAB").commit();

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// When a cached person-center exists, no request is made and the cached copy stays as it
		// is.
		if (ConfigUtil.getPersoncenter(this) == null)
			fetchPersonalCenter();

		instance = this;

		// Must be assigned before startLocationAlarm, which calls setRepeating on it.
		this.alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		startLocationAlarm();

		initSlidingMenu();

		initLocalState();

		// 登录环信服务器
		EMChatManager
				.getInstance()
				.login(PQApplication.getInstance().getHxId(), PQApplication.getInstance().getPassword(),
						new MainLoginCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves the task to the background instead of finishing, so instance stays set and
		// the alarm keeps firing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ConfigUtil.saveCurrentNickname(this, "");
		// 绑定xmpp服务
		bindService(new Intent(this, XmppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		// Set right after the bind call, before the connection reports success and regardless of
		// bindService's return value.
		serviceBound = true;
		L.d(ConfigUtil.getDeviceInfo(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 解绑xmpp服务, onResume时再绑定
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	public void logout() {
		// Order matters: the service is told to log out while still bound, then the login flag,
		// binding and alarm are cleared before this screen is replaced by NaviActivity.
		xmppService.logout();
		ConfigUtil.setLogined(MainActivity.this, false);
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
		alarmManager.cancel(alarmIntent);
		finish();
		startActivity(new Intent(this, NaviActivity.class));
	}
}
