/*
 * Base activity that hosts fragments in the R.id.content container and shows a shared loading
 * dialog. switchFragment keeps one instance per fragment class in fragmentCache and toggles which
 * one is visible, while addFragment stacks a fragment on the back stack. Back presses go first to
 * the fragment last chosen by switchFragment, and backEnabled decides whether the activity then
 * handles them. onCreate must run before switchFragment, because it sets fragmentManager.
 */
package com.norrevan.pengqiao.base;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.fragment.TitleBarFragment;
import com.norrevan.pengqiao.utils.L;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Keyed by fragment class name; once a class has an entry, every later switch to that class
	 * reuses that instance.
	 */
	public Map<String,BaseFragment> fragmentCache = new HashMap<String,BaseFragment>();
	protected TitleBarFragment titleBarFragment;
	protected FragmentManager fragmentManager;
	private BaseFragment currentFragment;
	/**
	 * When false, onBackPressed only forwards to the current fragment, and the activity itself
	 * does not go back.
	 */
	public boolean backEnabled = true;

	public void switchFragment(BaseFragment targetFragment) {
		L.i("这是来切换Fragment的");
		FragmentManager fm = fragmentManager;
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Every fragment the manager holds is hidden first, so only the target is visible after
		// the commit.
		List<Fragment> fragments = fm.getFragments();
		if (fragments != null) {
			for (Fragment frag : fragments) {
				if (frag != null) {
					transaction.hide(frag);
				}
			}
		}
		// A cached instance wins over the argument: calling switchFragment(new A()) twice shows
		// the first A both times and drops the second.
		BaseFragment to = fragmentCache.get(targetFragment.getClass().getName());
		if (to == null) {
			to = targetFragment;
			fragmentCache.put(to.getClass().getName(), targetFragment);
		}

		// Fragments already added are only shown, so they keep their views and state; the switch
		// is never put on the back stack.
		if (!to.isAdded()) {
			transaction.add(R.id.content, to, to.getClass().getName());
		} else {
			transaction.show(to);
		}
		transaction.commit();
		currentFragment=to;
	}

	public void addFragment(Fragment targetFragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.add(R.id.content, targetFragment);
		// Unlike switchFragment, this goes on the back stack, so the back key removes the added
		// fragment.
		transaction.addToBackStack(null);
		transaction.commit();
	}

    private Dialog loadingDialog;
	public void showLoading(String text) {
        TextView tv=null;
        // The dialog and its frame animation are built once; later calls only change the tip text
        // and show it again if hidden.
        if(loadingDialog==null){
            View view=View.inflate(this,R.layout.dialog_loading,null);
            tv=(TextView)view.findViewById(R.id.tvTip);
            loadingDialog=new Dialog(this,R.style.Loading);
            loadingDialog.setContentView(view);
            ImageView iv=(ImageView)view.findViewById(R.id.iv);
            AnimationDrawable anim=(AnimationDrawable)iv.getDrawable();
            anim.start();
        }else{
            tv=(TextView)loadingDialog.findViewById(R.id.tvTip);
        }
        if(tv!=null){
            tv.setText(text);
        }
        L.e(text);
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
	}

	/**
	 * Dismisses but keeps the dialog, so the next showLoading reuses it.
	 */
	public void hideLoading() {
		if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
	}

	public void enableBack() {
		backEnabled = true;
	}

	public void disableBack() {
		backEnabled = false;
	}

	@Override
	public void onBackPressed() {
		// The fragment is told first, even when back is disabled.
		if(currentFragment!=null){
			currentFragment.onBackPressed();
		}
		if (backEnabled) {
			super.onBackPressed();
		}
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBarFragment = new TitleBarFragment();
		fragmentManager = getSupportFragmentManager();
		// After a pop the fragment now on top sets up the shared title bar again.
		fragmentManager.addOnBackStackChangedListener(new TopFragmentShownListener(fragmentManager));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports this activity's pause and resume to the Umeng analytics agent.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
