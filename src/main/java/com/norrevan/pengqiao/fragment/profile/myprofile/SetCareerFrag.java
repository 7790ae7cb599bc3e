/*
 * Profile-editing fragment on BaseFragment that overrides the same two hooks as the other editors,
 * initData and createView, with no logic in either.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.pengqiao.base.BaseFragment;

public class SetCareerFrag extends BaseFragment {

	@Override
	public void initData() {

	}

	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup parent) {
		return null;
	}

}
