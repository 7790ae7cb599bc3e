/*
 * Hosts the registration flow. Both step fragments and the protocol fragment are created up front
 * and only step 1 is shown; fragments move forward by passing the public step fields to
 * addFragment, which fades in each screen and adds a back-stack entry so Back returns to the
 * previous step. The titlebar is recolored at start, and the right button is toggled with
 * highlightRightButton and resetRightButton.
 */
package com.norrevan.pengqiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.fragment.register.RegisterProtocolFragment;
import com.norrevan.pengqiao.fragment.register.RegisterStep1Fragment;
import com.norrevan.pengqiao.fragment.register.RegisterStep2Fragment;
import com.norrevan.pengqiao.fragment.register.RegisterStep3Fragment;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 注册
 * 
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * ViewUtils.inject has to come before applyTitlebarColors, which dereferences titlebar.
	 */
	private void initFragments() {
		ViewUtils.inject(this);
		applyTitlebarColors();
		
		step1Fragment = new RegisterStep1Fragment();
		step2Fragment = new RegisterStep2Fragment();
		step3Fragment = new RegisterStep3Fragment();
		protocolFragment = new RegisterProtocolFragment();
		// Only step 1 is placed in the frame; the other fragments wait in public fields until a
		// step hands one to addFragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, step1Fragment, "Register").commit();
	}

	private void applyTitlebarColors() {
		// Alpha 55 out of 255 over white gives a mostly see-through white bar.
		titlebar.setTitleBackgroundColor(Color.argb(55, 255, 255, 255));
		titlebar.setTitleColor(getResources().getColor(R.color.title_bg_white));
		titlebar.setLeftColor(getResources().getColor(R.color.black));
		titlebar.setRightColor(getResources().getColor(R.color.black));
	}

	/**
	 * The new step is added over the old one rather than replacing it, so popping the back stack
	 * shows the earlier step unchanged.
	 */
	@Override
	public void addFragment(Fragment fragment) {
		// 淡入淡出过渡动画
		getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).add(R.id.frameLayout, fragment).commit();
	}

	@ViewInject(R.id.titlebar)
	public Titlebar titlebar;
	
	/**
	 * Step 1 is typed concretely so other code can call its own methods without a cast; the rest
	 * are plain Fragments.
	 */
	public RegisterStep1Fragment step1Fragment;
	public Fragment step2Fragment;
	public Fragment step3Fragment;
	public Fragment protocolFragment;

	public Titlebar getTitlebar() {
		return titlebar;
	}

	/**
	 * 右侧按钮变为深色
	 */
	public void highlightRightButton() {
		titlebar.setRightColor(getResources().getColor(R.color.black_deeper));
	}

	/**
	 * 右侧按钮恢复默认颜色
	 */
	public void resetRightButton() {
		titlebar.setRightColor(getResources().getColor(R.color.black));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fram_register);
		initFragments();
		// These two preferences are overwritten on every creation, after the fragments are
		// created.
		PreferenceUtils.setPrefString(this, "currentColor", "E92119");
		PreferenceUtils.setPrefString(this, "choiceimage", "tuxing_0027");
	}
}
