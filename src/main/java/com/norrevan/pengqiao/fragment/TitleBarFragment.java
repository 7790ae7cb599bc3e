package com.norrevan.pengqiao.fragment;

import android.support.v4.app.Fragment;

/**
 * Held by BaseActivity; never added to a screen.
 */
public class TitleBarFragment extends Fragment {
}
