/*
 * BaseFragment subclass whose createView returns null, so it inflates no layout of its own, and
 * whose initData does nothing.
 */
package com.norrevan.pengqiao.fragment.profile.hobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.pengqiao.base.BaseFragment;

public class SetUserTagFrag extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void initData() {

    }

}
