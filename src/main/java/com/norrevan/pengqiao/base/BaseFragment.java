/*
 * Base fragment that builds its view through createView, loads data through initData once the host
 * activity exists, and sends HTTP requests through xUtils. onCreate takes the host as context and
 * reads the stored session and mobile values. onActivityCreated then builds gson before it calls
 * initData, so subclasses can use both there. Visibility hints become onShown and onHidden calls.
 */
package com.norrevan.pengqiao.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public abstract class BaseFragment extends Fragment{
	/**
	 * Session and mobile are read once, in onCreate, from ConfigUtil.
	 */
	protected String session;
    protected String mobile;
    protected Drawable placeholderDrawable;
	protected HttpUtils httpUtils=new HttpUtils();
	public Context context;
	public boolean loaded = false;
	public Gson gson;
	public abstract View createView(LayoutInflater inflater,
			ViewGroup container);
	public abstract void initData();

    /**
     * Default reaction when there is no network: hides the host's loading dialog if the host is a
     * BaseActivity.
     */
    public void onNetworkError(){
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).hideLoading();
        }
    }

	public Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return createView(inflater,container);
	}

    public void onBackPressed(){

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context=getActivity();
        placeholderDrawable=context.getResources().getDrawable(R.drawable.img_placeholder_img);
        session=ConfigUtil.getSession(context);
        mobile=ConfigUtil.getMobile(context);
	}
	/**
	 * 发送请求
	 * 
	 * @param httpMethod
	 *            请求方式
	 * @param url
	 *            请求地址
	 * @param requestParams
	 *            请求参数
	 * @param callback
	 *            请求回调
	 */
	public void sendRequest(HttpMethod httpMethod, String url,
			RequestParams requestParams, RequestCallBack<String> callback) {
        // Without a connection the callback is never called, and onNetworkError is the only
        // signal.
        if(!NetUtil.networkConnected(context)){
            onNetworkError();
            return;
        }
		// Expiry 0, set on every request, makes cached responses count as expired at once.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.configDefaultHttpCacheExpiry(0);
		if(requestParams==null){
			requestParams=new RequestParams();
		}
		httpUtils.send(httpMethod, url, requestParams, callback);
	}

    public void onHidden(){

    }
    public void onShown(){

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // True maps to onShown and false to onHidden.
        if(isVisibleToUser){
            onShown();
        }else{
            onHidden();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gson=new Gson();
        initData();
    }


}
