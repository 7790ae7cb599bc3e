/*
 * Base for profile fragments that gives each subclass one click listener created with that
 * fragment as its owner.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.View;

import com.norrevan.pengqiao.base.BaseFragment;

public abstract class AbstractProfileFrag extends BaseFragment {
	protected View.OnClickListener clickListener = new AbstractProfileClickListener(
			this);

}
