/*
 * Click handler for one blacklist row's unblock button. It shows a loading indicator, then POSTs
 * the session id and the blocked guest's id. It passes itself to UnblackCallback, which reads the
 * adapter and position back from it.
 */
package com.norrevan.pengqiao.blacklist;

import android.view.View;
import android.view.View.OnClickListener;

import com.norrevan.pengqiao.domain.json.friend.Black;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class UnblackClickListener implements OnClickListener {
	final BlacklistAdapter adapter;
	final int position;

	UnblackClickListener(BlacklistAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showLoading("正在操作");

		HttpUtils http = new HttpUtils();
		http.configDefaultHttpCacheExpiry(0);

		// Reads the guest id from the list at click time, using the position stored when the row
		// was bound.
		Black black = (Black) adapter.getItem(position);
		String uid = black.getGuest_id();
		String session_id = ConfigUtil.getSession(adapter.activity);

		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionid", session_id);
		params.addBodyParameter("uid", uid);

		http.send(HttpMethod.POST, "https://api.app.example/api/friends/unblack", params,
				new UnblackCallback(this));
	}
}
