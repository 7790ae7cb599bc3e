/*
 * Click handler that closes the chat screen by finishing its activity.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

class ChatCloseListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatCloseListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
