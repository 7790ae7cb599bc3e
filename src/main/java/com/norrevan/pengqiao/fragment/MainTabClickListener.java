/*
 * Click handler bound to one fixed tab index; each click passes that index to onTabClicked, which
 * either reloads the tab or turns the pager.
 */
package com.norrevan.pengqiao.fragment;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
	final MainTabFragment fragment;
	final int index;

	MainTabClickListener(MainTabFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		fragment.onTabClicked(index);
	}
}
