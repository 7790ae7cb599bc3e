/*
 * Privacy settings screen that only inflates its layout and sets up the host's titlebar with a
 * back button and a title.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;

public class PrivacyFragment extends BaseFragment {

	private Titlebar titlebar;

	/**
	 * Typed as a plain Activity; PrivacyBackClickListener reads it to finish the host.
	 */
	Activity activity;

	@Override
	public void initData() {
		activity = getHostActivity();
		initTitlebar();
	}

	public void initTitlebar() {
		// The titlebar is taken only from a ProfileActivity host; with any other host, the field
		// keeps whatever value it already had.
		if (activity instanceof ProfileActivity) {
			titlebar = ((ProfileActivity) activity).getTitlebar();
		}
		titlebar.setLeftButton("返回",
				activity.getResources().getDrawable(R.drawable.btn_bg_back),
				new PrivacyBackClickListener(this));
		titlebar.setTitle("隐私设置");
		titlebar.hideRightButton();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.profile_fragment_settings, null);
		ViewUtils.inject(this, view);
		return view;
	}

}
