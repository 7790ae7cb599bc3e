/*
 * Shows nearby topics: a list fragment fills the frame, and later screens are stacked on top with
 * addFragment so Back pops them one at a time. XmppService stays bound for the activity's whole
 * life, from onCreate to onDestroy, and fragments reach it, the titlebar and the shared
 * chatFragment through this activity.
 */
package com.norrevan.pengqiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.fragment.nearbytopic.NearbyTopicChat;
import com.norrevan.pengqiao.fragment.nearbytopic.NearbyTopicListFrag;
import com.norrevan.pengqiao.service.XmppService;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 附近的话题
 * 
 * 
 */
public class NearbyTopicActivity extends BaseActivity {
	@ViewInject(R.id.titlebar)
	Titlebar titlebar;
	/**
	 * Created once with the activity and reused, so every chat screen opened from here shares the
	 * same instance.
	 */
	public NearbyTopicChat chatFragment = new NearbyTopicChat();
	private ServiceConnection serviceConnection=new NearbyTopicServiceConnection(this);

	private void initFragments() {
		ViewUtils.inject(this);
		// The first fragment is added without a back-stack entry, so Back on the list finishes the
		// activity.
		getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new NearbyTopicListFrag()).commit();
	}

	/**
	 * Because add keeps the earlier fragment underneath and the entry goes on the back stack, Back
	 * removes only the newest screen.
	 */
	@Override
	public void addFragment(Fragment fragment) {
		// 打开过渡动画
		getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).add(R.id.frameLayout, fragment).commit();
	}

	XmppService xmppService;

	public XmppService getXmppService() {
		return xmppService;
	}

	public Titlebar getTitlebar() {
		return titlebar;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearbytopic);
		initFragments();

		// Paired with the unconditional unbind in onDestroy; binding here rather than in onResume
		// keeps the service through pauses.
		bindService(new Intent(this, XmppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(serviceConnection);
	}
}
