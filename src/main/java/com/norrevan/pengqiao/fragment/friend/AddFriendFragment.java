/*
 * Lets the user look up another user by mobile number and opens a result page when a match is
 * found. initData attaches small listener classes to the title bar's back and search buttons. A
 * search click runs search, which checks the input and the network, shows a loading indicator and
 * sends a GET request; its callback passes the reply to handleResponse. A code of 200 with data
 * pushes an AddResultFrag that carries the raw response text, and any other code shows the
 * server's message.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.friend.FriendActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.json.friend.FriendInfo;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AddFriendFragment extends BaseFragment {

	/**
	 * Set in initData and package-visible so that AddFriendRequestCallback can hide the loading
	 * indicator through it.
	 */
	FriendActivity activity;
	private Titlebar titlebar;
	
	@ViewInject(R.id.mobile_input)
	private EditText mobileInput;
	
	private View.OnClickListener backListener;
	private View.OnClickListener searchListener;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frag_add_friend,
				container, false);
		ViewUtils.inject(this, view);
		return view;
	}
	/**
	 * Returns early with a toast when the field is empty or no network is connected, so no request
	 * is sent and no loading indicator is left showing.
	 */
	final void search(){
		if(TextUtils.isEmpty(mobileInput.getText())){
			T.showLong(context,"这里不能为空的啦！");
			return;
		}
		if (!NetUtil.networkConnected(context)) {
			T.showLong(context, "网络不给力");
			return;
		}
		activity.showLoading("正在搜索");
		String mobileStr = mobileInput.getText().toString();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(context));
		params.addQueryStringParameter("mobile", mobileStr);
		sendRequest(HttpMethod.GET, "https://api.app.example/api/friends/search", params, new AddFriendRequestCallback(this));
	}	

	@Override
	public void initData() {
		activity = (FriendActivity) getActivity();
		titlebar = activity.getTitlebar();
		backListener = new AddFriendBackListener(this);
		searchListener = new AddFriendSearchListener(this);
		initTitlebar();
	}
	
	private void initTitlebar(){
		titlebar.setLeftButton("返回",getResources().getDrawable(R.drawable.arrow) , backListener);
		titlebar.setTitle("添加好友");
		titlebar.setRightButton("搜索",null,searchListener);
	}

	/**
	 * Sets up the title bar again because it belongs to the activity, and another fragment such as
	 * AddResultFrag may have changed its title and buttons in the meantime.
	 */
	@Override
	public void onShown() {
		initTitlebar();
	}

	void handleResponse(ResponseInfo<String> responseInfo) {
		activity.hideLoading();
		FriendInfo friendinfo = gson.fromJson(responseInfo.result, FriendInfo.class);
		switch (friendinfo.code) {
		case 200:
			if(friendinfo.data!=null){
				// the result page parses the raw response itself
				Bundle bundle = new Bundle();
				bundle.putString("result", responseInfo.result);
				AddResultFrag addfrag = new AddResultFrag();
				addfrag.setArguments(bundle);
				activity.addFragment(addfrag);
			}
			break;
		default:
			T.showLong(context, friendinfo.msg);
			break;
		}
	}
}
