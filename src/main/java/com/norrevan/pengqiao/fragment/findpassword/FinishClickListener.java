/*
 * Left titlebar button for the first recovery step; finishing the hosting activity abandons the
 * whole flow.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final FindPasswordFrag fragment;

    FinishClickListener(FindPasswordFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
