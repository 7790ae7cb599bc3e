package com.norrevan.pengqiao.fragment.nearbytopic;

import android.view.View;

/**
 * Cancel button: calls owner.getFragmentManager().popBackStack(), then empties the shared photo selection.
 */
class CancelClickListener implements View.OnClickListener
{
    final InitiateTopicFrag owner;

    CancelClickListener(InitiateTopicFrag initiateTopicFrag)
    {
        owner = initiateTopicFrag;
    }

    public void onClick(View v)
    {
        owner.getFragmentManager().popBackStack();
        owner.clearPhotoSelection();
    }
}
