/*
 * Hosts the main screen: four TextView tabs over a LazyViewPager of four BaseView pages, with tab
 * index i always naming page i. Tab clicks and page changes both end in selectTab, which
 * highlights the tab and either initialises or reloads the page. ChatListPage and FriendPage
 * report unread and request counts back through the two listener interfaces, and those counts
 * drive badges on the first two tabs. Each onCreateView builds the pages anew, and onDestroyView
 * tears them down.
 */
package com.norrevan.pengqiao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.LazyPagerAdapter;
import com.norrevan.pengqiao.base.BaseView;
import com.norrevan.pengqiao.data.ChatManager;
import com.norrevan.pengqiao.page.ChatListPage;
import com.norrevan.pengqiao.page.CountListener;
import com.norrevan.pengqiao.page.FriendPage;
import com.norrevan.pengqiao.page.MineFragment;
import com.norrevan.pengqiao.page.UnreadListener;
import com.norrevan.pengqiao.page.UserListPage;
import com.norrevan.pengqiao.widget.BadgeView;
import com.norrevan.pengqiao.widget.LazyViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的四个标签页：消息、好友、附近的人、我的。
 * Selecting a tab sets the shared title bar (loadData), runs the page's initData the first time
 * and its initListeners (reload) on every later selection.
 */
public class MainTabFragment extends Fragment implements UnreadListener, CountListener {
	/**
	 * Opaque ARGB colours: grey for idle tabs, blue for the selected one.
	 */
	private static final int TAB_COLOR_NORMAL = 0xFF666666;
	private static final int TAB_COLOR_SELECTED = 0xFF1E88E5;

	@ViewInject(R.id.main_pager)
	LazyViewPager pager;
	@ViewInject(R.id.tab_message)
	private TextView tabMessage;
	@ViewInject(R.id.tab_friend)
	private TextView tabFriend;
	@ViewInject(R.id.tab_nearby)
	private TextView tabNearby;
	@ViewInject(R.id.tab_mine)
	private TextView tabMine;

	private TextView[] tabs;
	/**
	 * The order is fixed: onDestroyView casts entries 0 and 1 to ChatListPage and FriendPage, so
	 * reordering the list breaks those casts.
	 */
	private List<BaseView> pages;
	private BadgeView unreadBadge;
	private BadgeView requestBadge;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_tab, container, false);
		ViewUtils.inject(this, view);
		Context context = getActivity();

		// Each page builds its view in its constructor; UserListPage also loads itself there.
		ChatListPage chatListPage = new ChatListPage(context);
		FriendPage friendPage = new FriendPage(context);
		pages = new ArrayList<BaseView>();
		pages.add(chatListPage);
		pages.add(friendPage);
		pages.add(new UserListPage(context));
		pages.add(new MineFragment(context));

		// FriendPage.initData calls the count listener without a null check.
		friendPage.setCountListener(this);
		chatListPage.setUnreadListener(this);

		// Same order as pages, so MainTabClickListener index i and pager page i name the same
		// screen.
		tabs = new TextView[] { tabMessage, tabFriend, tabNearby, tabMine };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(new MainTabClickListener(this, i));
		}
		// Each badge attaches beside its tab at once and stays hidden until a positive count
		// arrives.
		unreadBadge = new BadgeView(context, tabMessage);
		requestBadge = new BadgeView(context, tabFriend);

		pager.setAdapter(new LazyPagerAdapter(pages));
		pager.setOnPageChangeListener(new MainPageChangeListener(this));

		// The session observer reports only changes, so the badge starts from the stored count.
		onUnreadChanged(new ChatManager(context).getTotalUnreadCount());
		// UserListPage's constructor rewrote the title bar; selecting the first tab sets it again.
		selectTab(0);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The pages end with this view; the next view builds new ones.
		((ChatListPage) pages.get(0)).destroy();
		((FriendPage) pages.get(1)).destroy();
	}

	/**
	 * A tap on the current tab reloads it; a tap on another tab turns the pager, whose page
	 * change listener then selects it.
	 */
	final void onTabClicked(int index) {
		if (pager.getCurrentItem() == index) {
			selectTab(index);
		} else {
			// setCurrentItem makes the pager call onPageSelected, so calling selectTab here as
			// well would run the page setup twice.
			pager.setCurrentItem(index);
		}
	}

	final void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == index ? TAB_COLOR_SELECTED : TAB_COLOR_NORMAL);
		}
		BaseView page = pages.get(index);
		// loadData runs on every selection, before either initData or initListeners.
		page.loadData();
		// loaded is set only after initData returns, so the first selection initialises the page
		// and every later one reloads it.
		if (!page.loaded) {
			page.initData();
			page.loaded = true;
		} else {
			page.initListeners();
		}
	}

	private void updateBadge(BadgeView badge, int count) {
		// A count of zero or less hides the badge: 3 shows "3", and 0 hides it.
		if (count > 0) {
			badge.setText(String.valueOf(count));
			badge.show();
		} else {
			badge.hide();
		}
	}

	@Override
	public void onUnreadChanged(int count) {
		updateBadge(unreadBadge, count);
	}

	@Override
	public void onCountChanged(int count) {
		updateBadge(requestBadge, count);
	}
}
