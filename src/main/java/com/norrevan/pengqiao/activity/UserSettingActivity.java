/*
 * Settings screen that hosts UserSettingFragment in content_layout below a title bar, which it
 * exposes through getTitlebar.
 */
package com.norrevan.pengqiao.activity;

import android.os.Bundle;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.fragment.usersetting.UserSettingFragment;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UserSettingActivity extends BaseActivity {
    @ViewInject(R.id.titlebar)
    public Titlebar titlebar;

    public UserSettingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_setting_activity);

        // Injection must run after setContentView, because the annotated views have to exist in
        // the layout to be found.
        ViewUtils.inject(this);

        initFragment();
    }

    private void initFragment() {
        // A new fragment is added on every onCreate call.
        fragment = new UserSettingFragment();
        getSupportFragmentManager()
                .beginTransaction().add(R.id.content_layout, fragment).commit();
    }

    public Titlebar getTitlebar() {
        return titlebar;
    }
}
