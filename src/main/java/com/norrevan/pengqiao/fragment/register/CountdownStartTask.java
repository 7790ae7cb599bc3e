package com.norrevan.pengqiao.fragment.register;

class CountdownStartTask implements Runnable {
	final RegisterStep1Fragment fragment;

	CountdownStartTask(RegisterStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
