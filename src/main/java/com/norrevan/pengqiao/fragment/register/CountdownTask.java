/*
 * One scheduled tick: it lowers the shared countdown, sends a redraw, and sends a stop message
 * once the count reaches zero.
 */
package com.norrevan.pengqiao.fragment.register;

class CountdownTask implements Runnable {
	final RegisterStep3Fragment fragment;

	CountdownTask(RegisterStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.countdown = fragment.countdown - 1;
		fragment.handler.sendEmptyMessage(1);
		// Starting from 60, the 60th tick sends 1 with the count at 0 and then 2, whose label
		// replaces that one.
		if (fragment.countdown <= 0) {
			fragment.handler.sendEmptyMessage(2);
		}
	}
}
