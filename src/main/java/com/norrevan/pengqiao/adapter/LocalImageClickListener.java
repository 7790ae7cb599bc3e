/*
 * Opens ViewImageActivity for a chat image, passing the message's local file path as the "uri"
 * extra and starting it from the chat adapter's activity.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Intent;
import android.view.View;

import com.norrevan.pengqiao.activity.ViewImageActivity;
import com.norrevan.pengqiao.domain.bean.message.ChatMessage;

class LocalImageClickListener implements View.OnClickListener{
	final ChatAdapter adapter;
	final ChatMessage message;
	LocalImageClickListener(ChatAdapter adapter, ChatMessage message) {
		super();
		this.adapter = adapter;
		this.message = message;
	}

	//点击本地图
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(adapter.activity, ViewImageActivity.class);
					intent.putExtra("uri",message.getLocal_path());
					adapter.activity.startActivity(intent);
				}
}
