package com.norrevan.pengqiao.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Keeps the status text and the stored status in step: 1 for sent, 3 for failed, and 0 while
 * progress is below 100.
 */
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
			holder.statusView.setText("已发送");	
			adapter.messageDao.updateMessageStatus(message, 1);
		}
		@Override
		public void onProgress(int i, String s) {
			// 执行线程，主线程中操作ui
			adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this, i));
		}

		@Override
		public void onError(int code, String error) {
			holder.statusView.setText("发送失败");
			adapter.messageDao.updateMessageStatus(message, 3);
		}
}
