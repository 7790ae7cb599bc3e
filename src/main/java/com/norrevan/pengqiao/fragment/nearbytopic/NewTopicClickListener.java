/*
 * Click handler for the list's right title-bar button; it pushes a new InitiateTopicFrag onto the
 * hosting activity.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.view.View;

class NewTopicClickListener implements View.OnClickListener
{
    final NearbyTopicListFrag owner;

    NewTopicClickListener(NearbyTopicListFrag nearbyTopicListFrag)
    {
        owner = nearbyTopicListFrag;
    }

    public void onClick(View v)
    {
        owner.activity.addFragment(new InitiateTopicFrag());
    }
}
