/*
 * Shows a list of NewFriend entries. initData first shows the list stored locally by FriendManager
 * through NewFriendAdapter, then loadFriends asks the server for the full list.
 * NewFriendLoadCallback replaces the adapter's data with the reply and may show the empty view.
 * The adapter and emptyView are package-visible so that the callback can reach them.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.NewFriendAdapter;
import com.norrevan.pengqiao.activity.friend.FriendActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.data.FriendManager;
import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NewFriendFragment extends BaseFragment {
	private View.OnClickListener backListener;
	private View.OnClickListener addListener;
	private FriendManager friendStore;
	NewFriendAdapter adapter;
	private Titlebar titlebar;
	@ViewInject(R.id.friend_list)
	private ListView friendList;
	/**
	 * Handed to the adapter, and made visible when either the local list or the server's list is
	 * null or empty.
	 */
	@ViewInject(R.id.friend_empty)
	TextView emptyView;
	private FriendActivity activity;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frag_new_friends,
				container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData() {
		activity = (FriendActivity) getActivity();
		titlebar = activity.getTitlebar();
		backListener = new NewFriendBackListener(this);
		addListener = new NewFriendAddListener(this);
		friendStore = new FriendManager(context);
		// show the locally stored friends first, then refresh from the server
		List<NewFriend> friends = friendStore.getNewFriends();
		adapter = new NewFriendAdapter(context, friends, emptyView);
		friendList.setAdapter(adapter);
		// Covers both a null and an empty local list; the server request below can still fill the
		// list later.
		if((friends == null)||(friends.isEmpty())){
			emptyView.setVisibility(View.VISIBLE);
		}
		initTitlebar();
		loadFriends();
	}

	/**
	 * Configures the activity's title bar; the back button uses backListener, so initData must
	 * create the listeners before this runs.
	 */
	public void initTitlebar() {
		titlebar.setTitle("新朋友");

		titlebar.setLeftButton("返回", getResources().getDrawable(
				R.drawable.arrow), backListener);
		titlebar.hideRightButton();
	}

	/**
	 * Sends only the session id, and NewFriendLoadCallback handles the reply.
	 */
	private void loadFriends() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sessionid", ConfigUtil.getSession(context));
		sendRequest(HttpMethod.GET, "https://api.app.example/api/friends/list/all", params, new NewFriendLoadCallback(this));
	}
}
