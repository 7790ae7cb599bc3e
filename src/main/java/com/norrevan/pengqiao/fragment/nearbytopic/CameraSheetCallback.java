/*
 * Action-sheet callback that ignores the chosen item index and asks the owning InitiateTopicFrag
 * to start a camera capture.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import com.norrevan.pengqiao.widget.dialog.ActionSheetItemCallback;

class CameraSheetCallback implements ActionSheetItemCallback
{
    final InitiateTopicFrag owner;

    CameraSheetCallback(InitiateTopicFrag initiateTopicFrag)
    {
        owner = initiateTopicFrag;
    }

    public void onItemSelected(int index)
    {
        owner.openCamera();
    }
}
