/*
 * Holds only the chat fragment and asks for its FragmentManager at click time, so whichever
 * manager is current then does the pop.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.view.View;

/**
 * Back button of NearbyTopicChat: pops the chat off the back stack, back to the topic list.
 */
class ChatBackClickListener implements View.OnClickListener
{
    final NearbyTopicChat owner;

    ChatBackClickListener(NearbyTopicChat nearbyTopicChat)
    {
        owner = nearbyTopicChat;
    }

    public void onClick(View v)
    {
        owner.getFragmentManager().popBackStack();
    }
}
