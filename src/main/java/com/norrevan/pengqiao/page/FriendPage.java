/*
 * Shows the user's friends and the count of pending friend requests, first from what FriendManager
 * has stored and then from the server's list. loadFriends sends the session id, and
 * FriendListCallback passes the reply to handleResponse. handleResponse saves the friends,
 * replaces the stored requests, updates the adapter and reports the request count. The same fetch
 * runs from initData, from every initListeners call and whenever NewFriendReceiver gets the
 * new-friend broadcast. createView must run before initData, and destroy unregisters the receiver
 * that initData registers.
 */
package com.norrevan.pengqiao.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.adapter.FriendListAdapter;
import com.norrevan.pengqiao.base.BaseView;
import com.norrevan.pengqiao.data.FriendManager;
import com.norrevan.pengqiao.domain.json.friend.Friend;
import com.norrevan.pengqiao.domain.json.friend.FriendListAll;
import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class FriendPage extends BaseView {
    @ViewInject(R.id.friend_list)
    ListView friendListView;
    private Titlebar titlebar;
    private View.OnClickListener addFriendListener;
    private FriendListAdapter friendAdapter;
    private View footerView;
    private CountListener countListener;
    private FriendManager friendDao;
    private TextView emptyView;
    private MainActivity mainActivity;
    /**
     * Created and registered in initData, so destroy skips unregistering when initData never ran.
     */
    private NewFriendReceiver newFriendReceiver;

    private Gson gson = new Gson();


    public FriendPage(Context context) {
        super(context);
    }


    public void notifyCount(int count){
        if (countListener != null) {
            countListener.onCountChanged(count);
        }
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Unregisters the receiver that initData registered, when the page goes away.
     */
    public void destroy() {
        if (newFriendReceiver != null) {
            context.unregisterReceiver(newFriendReceiver);
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.page_friend, null);
        footerView = View.inflate(context, R.layout.view_friend_invite, null);
        // The empty notice lives in the footer view and is handed to the adapter, so it appears as
        // part of the footer under the rows.
        emptyView = (TextView) footerView.findViewById(R.id.friend_list_is_empty);
        ViewUtils.inject(this, view);
        addFriendListener = new AddFriendClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norrevan.pengqiao.ACTION.NEWFRIEND");
        intentFilter.setPriority(2);
        newFriendReceiver = new NewFriendReceiver();
        context.registerReceiver(newFriendReceiver, intentFilter);
        friendDao = new FriendManager(context);
        List<NewFriend> requests = friendDao.getNewFriends();
        // setCountListener must have been called before initData, because this call goes to the
        // listener directly, unlike notifyCount.
        countListener.onCountChanged(requests.size());
        List<Friend> friends = friendDao.getFriends();
        // Added as non-selectable, and before setAdapter as older Android releases require, so the
        // invite footer scrolls with the list but raises no item clicks.
        friendListView.addFooterView(footerView, null, false);
        friendAdapter = new FriendListAdapter(context, friends, emptyView);
        friendListView.setAdapter(friendAdapter);
        friendAdapter.setNewFriendCount(requests.size());
        loadFriends();
        friendListView.setOnItemClickListener(new FriendItemClickListener(this));
    }

    @Override
    public void initListeners() {
        L.i("消息页面被选中");
        loadFriends();
    }

    @Override
    public void loadData() {
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
            titlebar = mainActivity.getTitlebar();
            titlebar.setTitle("好友");
            titlebar.hideLeftButton();
            titlebar.setRightButton("添加好友", null,
                    addFriendListener);
        }
    }

    void handleResponse(ResponseInfo<String> responseInfo) {
        L.i(responseInfo.result + ":" + responseInfo.statusCode);
        FriendListAll friendListAll = gson.fromJson(responseInfo.result,
                FriendListAll.class);
        // The reply's own code field chooses the path, whatever the HTTP status; any code other
        // than 200 or 403 leaves the page unchanged.
        switch (friendListAll.code) {
            case 200:
                // "both" holds the friends and "to" the pending requests; a null friends list is
                // not saved but is still passed to updateFriends.
                List<Friend> friends = friendListAll.data.both;
                if (friends != null) {
                    friendDao.saveFriends(friends);
                }
                int size = 0;
                List<NewFriend> newFriends = friendListAll.data.to;
                if (newFriends != null) {
                    notifyCount(newFriends.size());
                    // Example: three entries in "to" report 3 to the count listener, replace the
                    // stored requests with those three and give the adapter 3; a null "to" keeps
                    // size at 0 and sends no count.
                    friendDao.replaceNewFriends(newFriends);
                    size = newFriends.size();
                }
                friendAdapter.updateFriends(friends, size);
                break;
            case 403:
                T.showLong(context, "登录超时，请重新登录");
                // Code 403 shows a login-timeout notice and broadcasts the REQUESTSESSION action;
                // no reload follows here.
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.norrevan.pengqiao.REQUESTSESSION");
                context.sendBroadcast(broadcastIntent);
                break;
            default:
                break;
        }
    }

    final void loadFriends() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sessionid", ConfigUtil.getSession(context));
        sendRequest(HttpRequest.HttpMethod.GET, "https://api.social-app.example/api/friends/list/all", params, new FriendListCallback(this));
    }

    public class NewFriendReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadFriends();
        }

    }
}
