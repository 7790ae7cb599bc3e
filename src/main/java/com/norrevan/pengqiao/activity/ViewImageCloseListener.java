/*
 * Close button handler for the image viewer; it finishes ViewImageActivity and returns to the
 * previous screen.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

class ViewImageCloseListener implements View.OnClickListener {
    final ViewImageActivity activity;

    ViewImageCloseListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
