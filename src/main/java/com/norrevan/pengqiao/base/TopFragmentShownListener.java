/*
 * Registered on a FragmentManager, it walks the fragment list from the end and stops at the first
 * fragment that is added and not hidden.
 */
package com.norrevan.pengqiao.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Calls onShown() on the fragment that is on top after the back stack changed, so a fragment that
 * is uncovered by a pop sets up its title bar and refreshes what it shows.
 */
class TopFragmentShownListener implements FragmentManager.OnBackStackChangedListener {
	final FragmentManager fragmentManager;

	TopFragmentShownListener(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onBackStackChanged() {
		List<Fragment> fragments = fragmentManager.getFragments();
		// getFragments can return null when no fragment has been added, so that case returns
		// early.
		if (fragments == null) {
			return;
		}
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment fragment = fragments.get(i);
			if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
				// A visible top fragment that is not a BaseFragment still ends the walk, so no
				// fragment below it gets onShown.
				if (fragment instanceof BaseFragment) {
					((BaseFragment) fragment).onShown();
				}
				return;
			}
		}
	}
}
