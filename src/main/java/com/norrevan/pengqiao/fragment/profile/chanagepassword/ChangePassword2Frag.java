/*
 * Second password page, whose done button does nothing. initData, also rerun from onHidden,
 * fetches the activity's shared title bar, disables the activity's back handling and points the
 * left button at BackClickListener. Going back from here replaces this page with a new
 * ChangePassword1Frag, whose onBackPressed re-enables back.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;

public class ChangePassword2Frag extends BaseFragment {

    private ProfileActivity profileActivity;
    private Titlebar titlebar;

    private View.OnClickListener noopListener = new NoopClickListener(this);

    private View.OnClickListener backListener = new BackClickListener(this);

    @Override
    public void initData() {
        L.i("这是来initData f2!");
        profileActivity = (ProfileActivity) getActivity();
        // titlebar has to be assigned here, before setupTitlebar, because setupTitlebar uses it
        // without fetching it again.
        titlebar = profileActivity.getTitlebar();
        profileActivity.disableBack();
        setupTitlebar();
    }

    @Override
    public void onHidden() {
        initData();
    }

    public void setupTitlebar() {
        titlebar.setLeftButton("返回", placeholderDrawable, backListener);
        titlebar.setTitle("修改密码");
        titlebar.setRightButton("完成", null, noopListener);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        L.i("这是来initView f2!");
        View v = inflater.inflate(R.layout.frag_modify_password2, null);
        ViewUtils.inject(this, v);
        return v;
    }

    @Override
    public void onBackPressed() {
        // A new instance is created each time, so its password inputs start empty.
        profileActivity.switchFragment(new ChangePassword1Frag());
    }
}
