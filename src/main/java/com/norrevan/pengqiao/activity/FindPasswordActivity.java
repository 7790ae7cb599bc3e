/*
 * Shows the password-recovery screen: it sets the layout, injects and styles the title bar with a
 * blue background and white title, then adds FindPasswordFrag into the find_password_fragment
 * container. getTitlebar hands out the injected bar.
 */
package com.norrevan.pengqiao.activity;

import android.os.Bundle;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.fragment.findpassword.FindPasswordFrag;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

	@ViewInject(R.id.titlebar)
	private Titlebar titlebar;

	private void setupTitlebar() {
		titlebar.setTitleBackgroundColor(getResources().getColor(R.color.blue_main));
		titlebar.setTitleColor(getResources().getColor(R.color.white));
		// 设置标题
		titlebar.setTitleText("找回密码");
	}

	public Titlebar getTitlebar() {
		return titlebar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.findpassword_activity);
		// Injection must follow setContentView so titlebar is found before setupTitlebar styles
		// it.
		ViewUtils.inject(this);
		setupTitlebar();

		FindPasswordFrag findpasswordfrag = new FindPasswordFrag();
		// The fragment is added only after the title bar is set up.
		getSupportFragmentManager().beginTransaction().add(R.id.find_password_fragment, findpasswordfrag).commit();

	}
}
