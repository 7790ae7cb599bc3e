package com.norrevan.pengqiao.activity.topic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows a long toast over the image grid for a message whose what is 0 and ignores every other
 * code. ImageGridActivity hands this handler to its grid adapter.
 */
class MaxSelectHandler extends Handler
{
    final ImageGridActivity activity;

    MaxSelectHandler(ImageGridActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                Toast.makeText(activity, "\u6700\u591a\u9009\u62e99\u5f20\u56fe\u7247", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
