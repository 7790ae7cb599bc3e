/*
 * Shows the registration agreement in a WebView. initData takes the shared titlebar from the host
 * activity, sets a close button and hides the right button. It then sets the WebView to a
 * single-column layout at a fixed 17 font size and loads the agreement page.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 注册协议页面
 */
public class RegisterProtocolFragment extends BaseFragment{
	
	@ViewInject(R.id.wv_contract)
	 private	WebView webView;
	View.OnClickListener closeListener ;
	RegisterActivity activity;
	Titlebar titlebar;
	
	private void initTitlebar(){
		closeListener = new ProtocolDismissListener(this);
		titlebar.setTitle("注册协议");
		titlebar.setLeftButton("关闭", null, closeListener);
		// This page has no action; RegisterStep1Fragment restores its own buttons in onShown.
		titlebar.hideRightButton();
	}
	
	@Override
	public void initData() {
		// Casts the base context, so this fragment must be hosted by RegisterActivity.
		activity = (RegisterActivity) context;
		titlebar = activity.getTitlebar();
		initTitlebar() ;
		// 加载用户协议页面
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(false);
		settings.setDefaultFontSize(17);
		// Making the default and the minimum the same means text is never shown below 17.
		settings.setMinimumFontSize(17);
		webView.loadUrl("http://api.service.example/api/agree");
	}

	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.register_contract, null);
		ViewUtils.inject(this, view);
		return view;
	}
}
