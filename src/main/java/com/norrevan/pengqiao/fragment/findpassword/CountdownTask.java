/*
 * Runs on the scheduler thread and only posts an empty message, so the button is updated on the
 * handler's thread.
 */
package com.norrevan.pengqiao.fragment.findpassword;

class CountdownTask implements Runnable{
    final FindPasswordFrag fragment;

    CountdownTask(FindPasswordFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
