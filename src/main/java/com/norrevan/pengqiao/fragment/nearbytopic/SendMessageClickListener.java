/*
 * Click handler for the chat's send button; on click it reads the current message input text as a
 * string.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener
{
    final NearbyTopicChat owner;

    SendMessageClickListener(NearbyTopicChat nearbyTopicChat)
    {
        owner = nearbyTopicChat;
    }

    public void onClick(View v)
    {
        String message = owner.messageInput.getText().toString();
    }
}
