/*
 * Each run sends message 0 to the fragment's handler, which moves the countdown tick onto the
 * handler's thread.
 */
package com.norrevan.pengqiao.fragment.register;

class CountdownTickTask implements Runnable {
	final RegisterStep1Fragment fragment;

	CountdownTickTask(RegisterStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
