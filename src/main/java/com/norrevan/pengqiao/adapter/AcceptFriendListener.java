/*
 * Click handler for one new-friend row. It checks connectivity, then POSTs the session id and the
 * requester's master id through the adapter's shared HTTP client. It passes itself to
 * AcceptFriendCallback so the reply can find the adapter and the row.
 */
package com.norrevan.pengqiao.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 同意好友监听与异步处理类
 * 
 *
 */
class AcceptFriendListener implements OnClickListener {

	final NewFriendAdapter owner;
	final NewFriend friend;
	final int position;

	AcceptFriendListener(NewFriendAdapter owner, NewFriend friend, int position) {
		this.owner = owner;
		this.friend = friend;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Without a connection it shows a toast and sends nothing, so the row stays in the list.
		if (!NetUtil.networkConnected(owner.context)) {
			T.showLong(owner.context,
					"网络连接不可用，请检查您的网络连接!");
			return;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionid",
				ConfigUtil.getSession(owner.context));
		params.addBodyParameter("uid", friend.getMaster_id());

		// 发送同意好友请求
		owner.http.send(HttpMethod.POST, "https://api.app.example/api/friends/ack",
				params, new AcceptFriendCallback(this));
	}
}
