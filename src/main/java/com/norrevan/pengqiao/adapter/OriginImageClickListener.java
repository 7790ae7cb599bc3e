/*
 * Opens ViewImageActivity for a chat image, passing the message's origin value as the "uri" extra
 * so the original picture is shown, launched from the chat adapter's activity.
 */
package com.norrevan.pengqiao.adapter;

import android.content.Intent;
import android.view.View;

import com.norrevan.pengqiao.activity.ViewImageActivity;
import com.norrevan.pengqiao.domain.bean.message.ChatMessage;

class OriginImageClickListener implements View.OnClickListener{
	final ChatAdapter adapter;
	final ChatMessage message;
	OriginImageClickListener(ChatAdapter adapter,ChatMessage message) {
		super();
		this.adapter = adapter;
		this.message = message;
	}

	//点击图片，查看原图
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(adapter.activity, ViewImageActivity.class);
				intent.putExtra("uri",message.getOrigin());
				adapter.activity.startActivity(intent);
			}
}
