/*
 * Receives the send events for one image message from the Easemob SDK and posts each one to the UI
 * thread through the chat adapter's activity. Progress and success both run
 * ProgressUpdateRunnable, success with a value of 100, while an error runs SendFailedRunnable. The
 * callback keeps the holder and message of the row that started the send, and every update goes to
 * that holder.
 */
package com.norrevan.pengqiao.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendMessageCallback implements EMCallBack {
	final ChatAdapter adapter;
	final ImageMessageHolder holder;
	final EMMessage message;
	SendMessageCallback(ChatAdapter adapter,ImageMessageHolder holder,EMMessage message) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	//重载success和error方法，在回调的时候将图片的状态修改
		@Override
		public void onSuccess() {
			// On the UI thread, like progress, and after any progress update already queued there.
			adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this, 100));
		}
		@Override
		public void onProgress(int progress, String status) {
			// 执行线程，主线程中操作ui
			adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
		}

		@Override
		public void onError(int code, String error) {
			adapter.activity.runOnUiThread(new SendFailedRunnable(this));
		}
}
