/*
 * Screen that lists blocked users. initData takes the host ProfileActivity, sets up its shared
 * titlebar, shows a loading indicator and starts the request. BlackListCallback then either calls
 * showBlackList or toasts, and hides the indicator in both cases. The activity field must be set
 * before loadBlackList or initTitlebar run, because both read it.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.blacklist.BlacklistAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.json.friend.BlackListInfo;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class BlackListFragment extends BaseFragment {

	@ViewInject(R.id.list_view)
	private ListView listView;
	@ViewInject(R.id.blacklist_alias_empty_tip)
	private TextView emptyView;

	private Titlebar titlebar;
	BlacklistAdapter adapter;
	ProfileActivity activity;

	/**
	 * Sends the request only when a network is present; offline, no callback will ever fire, so
	 * this branch clears the loading state and shows the empty tip itself.
	 */
	private void loadBlackList() {
		if (NetUtil.networkConnected(context)) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("sessionid",
					ConfigUtil.getSession(context));
			sendRequest(HttpMethod.GET,
					"https://api.social.example/api/friends/list/black",
					params, new BlackListCallback(this));
		} else {
			T.showLong(context, "网络不给力");
			activity.hideLoading();
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	void showBlackList(BlackListInfo info) {
		// A new adapter is built for each reply, so a reload replaces the rows rather than adding
		// to them.
		adapter = new BlacklistAdapter(activity, info.data.black, emptyView);

		listView.setAdapter(adapter);

		// The empty tip follows the adapter count; for example, a reply with zero blocked users
		// shows the tip and hides nothing else.
		if (adapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		// The cast assumes a ProfileActivity host; any other host throws ClassCastException here.
		activity = (ProfileActivity) getHostActivity();

		initTitlebar();
		activity.showLoading("正在加载");
		loadBlackList();

	}

	public void initTitlebar() {
		titlebar = activity.getTitlebar();
		titlebar.setLeftButton("返回",
				activity.getResources().getDrawable(R.drawable.btn_bg_back),
				new BlackListBackClickListener(this));
		titlebar.setTitle("黑名单列表");
		titlebar.hideRightButton();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.profile_user_black_list, null);
		ViewUtils.inject(this, view);
		return view;
	}

}
