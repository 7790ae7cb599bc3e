/*
 * Opens UserHomePageActivity for the chat peer, passing the session uid as "uid" and the session
 * jid as "mobile".
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;
import android.view.View;

class OpenProfileClickListener implements View.OnClickListener {
    final ChatActivity activity;

    OpenProfileClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The session is set only after ChatSessionListener runs, so clicks before the peer loads
        // do nothing.
        if (activity.chatSession != null) {
            String uid = activity.chatSession.getUid();
            String mobile = activity.chatSession.getJid();
            Intent intent = new Intent(activity, UserHomePageActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("mobile", mobile);
            activity.startActivity(intent);
        }
    }
}
