/*
 * Failure step for one send: it shows the failed label on the row's status view and stores status
 * 3 for the message.
 */
package com.norrevan.pengqiao.adapter;

class SendFailedRunnable implements Runnable {

	final SendMessageCallback parent;
	SendFailedRunnable(SendMessageCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.statusView.setText("发送失败");
		parent.adapter.messageDao.updateMessageStatus(parent.message, 3);
	}
}
