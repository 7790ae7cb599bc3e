/*
 * Base for view controllers that are not fragments. The constructor stores the context, sets HTTP
 * cache expiry to 0 and builds the root view, and sendRequest passes requests to xUtils.
 */
package com.norrevan.pengqiao.base;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public abstract class BaseView {
	public boolean loaded = false;
	public Context context;
	private View rootView;
	public abstract View createView();
	HttpUtils httpUtils=new HttpUtils();
	public abstract void initData();
	public abstract void initListeners();
	public abstract void loadData();
	public BaseView(Context context) {
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.configDefaultHttpCacheExpiry(0);
		this.context = context;
		// createView runs inside this constructor, after context is set but before any subclass
		// constructor body, so it can use context but not fields that the subclass sets there.
		rootView = createView();
	}
	public View getRootView() {
		return rootView;
	}
	/**
	 * Unlike BaseFragment.sendRequest there is no network check; null params become an empty
	 * RequestParams.
	 */
	public void sendRequest(HttpMethod httpMethod, String url,
			RequestParams requestParams, RequestCallBack<String> callback) {
		if(requestParams==null){
			requestParams=new RequestParams();
		}
		httpUtils.send(httpMethod, url, requestParams, callback);
	}

}
