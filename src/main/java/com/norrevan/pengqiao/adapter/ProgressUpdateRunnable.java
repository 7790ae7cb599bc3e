/*
 * Updates a sending image's status text and its stored status on the UI thread. A value of 100
 * shows "已发送" and stores 1; any other value, such as 45, shows "45%" and stores 0.
 */
package com.norrevan.pengqiao.adapter;

class ProgressUpdateRunnable implements Runnable {

	final SendMessageCallback parent;
	final int progress;
	ProgressUpdateRunnable(SendMessageCallback parent, int progress) {
		this.parent = parent;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (progress == 100) {
			parent.holder.statusView.setText("已发送");	
			parent.adapter.messageDao.updateMessageStatus(parent.message, 1);
		}else{
			parent.holder.statusView.setText(progress+"%");	
			parent.adapter.messageDao.updateMessageStatus(parent.message, 0);
		}
	}
}
