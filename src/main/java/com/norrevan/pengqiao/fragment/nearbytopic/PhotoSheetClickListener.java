/*
 * Click handler for the publish button; it opens the owner's camera-or-gallery action sheet.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.view.View;

class PhotoSheetClickListener implements View.OnClickListener
{
    final InitiateTopicFrag owner;

    PhotoSheetClickListener(InitiateTopicFrag initiateTopicFrag)
    {
        owner = initiateTopicFrag;
    }

    public void onClick(View v)
    {
        owner.showPhotoSheet();
    }
}
