/*
 * Hosts one of two friend fragments in the fragment_friend container and picks which one from the
 * launching intent's "action" extra. A hosted fragment can later switch to the add-friend screen
 * through onAction. Both fragments are built only in initFragments, so onCreate must run before
 * onAction can show anything.
 */
package com.norrevan.pengqiao.activity.friend;

import android.os.Bundle;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.base.BaseActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.fragment.friend.AddFriendFragment;
import com.norrevan.pengqiao.fragment.friend.NewFriendFragment;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FriendActivity extends BaseActivity
{
    private BaseFragment newFriendFragment;
    private BaseFragment addFriendFragment;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    /**
     * Injection must come first so that titlebar is set. Only an action of exactly "add_friend"
     * shows the add screen; any other value, including a missing extra (null), falls back to the
     * new-friend fragment.
     */
    private void initFragments()
    {
        ViewUtils.inject(this);
        String action = getIntent().getStringExtra("action");
        newFriendFragment = new NewFriendFragment();
        addFriendFragment = new AddFriendFragment();
        if ("add_friend".equals(action))
        {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_friend, addFriendFragment, "add_friend")
                    .commit();
        } else
        {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_friend, newFriendFragment, "add_friend")
                    .commit();
        }
    }

    /**
     * Every other action is ignored. The add-friend fragment is added over the current one, and
     * the transaction is recorded on the back stack under the name new_friend so that it can be
     * popped again.
     */
    public void onAction(String action)
    {
        if ("add_friend".equals(action))
        {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_friend, addFriendFragment)
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_left)
                    .addToBackStack("new_friend")
                    .commit();
        }
    }

    public Titlebar getTitlebar()
    {
        return titlebar;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before initFragments, because injection and the fragment
        // transactions look up the titlebar and the fragment_friend container in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        initFragments();
    }


}
