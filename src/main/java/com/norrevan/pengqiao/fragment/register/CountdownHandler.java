/*
 * Applies countdown state to RegisterStep3Fragment's send-code button on the handler's looper.
 * Code 0 disables the button, 1 shows the remaining seconds, and 2 re-enables it, resets it and
 * stops the scheduler.
 */
package com.norrevan.pengqiao.fragment.register;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final RegisterStep3Fragment fragment;

	CountdownHandler(RegisterStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// Start
			fragment.sendCodeButton.setEnabled(false);
			break;
		case 1:// Running
			fragment.sendCodeButton.setText(fragment.countdown + "秒后重新发送");
			break;
		case 2:// Stop
			fragment.sendCodeButton.setEnabled(true);
			fragment.sendCodeButton.setText("发送短信验证码");
			// Reset here so the next click starts a fresh 60-second run.
			fragment.countdown = 60;
			// Shutting the scheduler down ends further CountdownTask ticks.
			if (fragment.scheduler != null && !fragment.scheduler.isShutdown()) {
				fragment.scheduler.shutdown();
			}
			break;
		}
	}
}
