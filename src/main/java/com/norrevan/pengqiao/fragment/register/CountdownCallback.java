/*
 * Per-tick step of the resend countdown in the first registration step. Each message lowers
 * countdownSeconds by one and relabels codeButton, then stops the countdown and shows a retry
 * label once it reaches zero.
 */
package com.norrevan.pengqiao.fragment.register;

import android.os.Handler;
import android.os.Message;

class CountdownCallback implements Handler.Callback {
	final RegisterStep1Fragment fragment;

	CountdownCallback(RegisterStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		fragment.countdownSeconds -= 1;
		if (fragment.countdownSeconds > 0)
			fragment.codeButton.setText(fragment.countdownSeconds + "秒后重新获取");
		else {
			fragment.stopCountdown();
			fragment.codeButton.setText("重新获取验证码");
		}
		// Returning true marks the message as handled.
		return true;
	}
}
