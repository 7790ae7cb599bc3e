/*
 * Action-sheet callback that ignores the chosen item index and asks the owning InitiateTopicFrag
 * to open the image picker.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import com.norrevan.pengqiao.widget.dialog.ActionSheetItemCallback;

class GallerySheetCallback implements ActionSheetItemCallback
{
    final InitiateTopicFrag owner;


    GallerySheetCallback(InitiateTopicFrag initiateTopicFrag)
    {
        owner = initiateTopicFrag;
    }

    public void onItemSelected(int index)
    {
        owner.openGallery();
    }
}
