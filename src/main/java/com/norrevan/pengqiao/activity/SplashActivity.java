/*
 * Splash screen: a logged-in user goes straight to MainActivity and the splash finishes at once,
 * while a first-time user is handed to SplashNaviRunnable after a 2000 ms delay. Umeng's online
 * parameters are refreshed at start, and its session tracking follows this activity's pause and
 * resume.
 */
package com.norrevan.pengqiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 闪屏
 *
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//友盟线上参数
		MobclickAgent.updateOnlineConfig(this);
		
		setContentView(R.layout.activity_splash);

		if (ConfigUtil.isLogined(this)) {
			startActivity(new Intent(SplashActivity.this, MainActivity.class));
			// 构造位置更新的广播 Intent (未发送)
			Intent intent = new Intent();
			intent.setAction("com.norrevan.alarmManager.UPDATE_LOCATION");
			intent.putExtra("msg", "时间到-该更新位置信息了!");

			finish();
		} else {

			if (ConfigUtil.isFirstUse(getApplicationContext())) {// 是第一次使用
				// 延迟2秒后执行
				new Handler().postDelayed(new SplashNaviRunnable(this), 2000);
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause and onResume are paired across the lifecycle so each visit is
		// recorded as one session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
