/*
 * Inflates navi_activity and gives its login and register views each a NaviClickListener aimed at
 * the matching activity class.
 */
package com.norrevan.pengqiao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.norrevan.pengqiao.R;

/**
 * 导航页：未登录时的入口，进入登录或注册。
 */
public class NaviActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navi_activity);
		// Each listener finishes this activity after starting its target, so this screen leaves
		// the back stack.
		findViewById(R.id.navi_login).setOnClickListener(
				new NaviClickListener(this, LoginActivity.class));
		findViewById(R.id.navi_register).setOnClickListener(
				new NaviClickListener(this, RegisterActivity.class));
	}

}
