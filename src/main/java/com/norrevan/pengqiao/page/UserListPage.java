/*
 * Lists nearby users page by page with pull-to-refresh: users cached by UserManager show first,
 * then loadUsers requests a page with the sex filter and last known location. Pulling from the
 * top, or choosing a filter, restarts at page 1. Reaching the last row switches the list to
 * pulling from the end, so the next loadUsers asks for the following page. handleResponse replaces
 * or extends the list, tells the adapter whether more may follow and saves the result. The
 * listener classes in this package drive it by setting pageNumber, sexFilter, forceRefresh and
 * noMoreData directly.
 */
package com.norrevan.pengqiao.page;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.adapter.NearbyUserAdapter;
import com.norrevan.pengqiao.base.BaseView;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.domain.bean.NorrevanLocation;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.bean.user.Users;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.ActionSheetDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserListPage extends BaseView {
    @ViewInject(R.id.pull_refresh_list)
    PullToRefreshListView listView;

    NearbyUserAdapter userAdapter;
    private MainActivity mainActivity;
    private Titlebar titlebar;
    private Gson gson = new Gson();
    private List<User> users;
    private ContentObserver userObserver;
    private UserManager userManager;
    /**
     * The page last requested; loadUsers either resets it to 1 or increments it, and a failed
     * load-more steps it back.
     */
    int pageNumber = 1;
    /**
     * Null sends no sex parameter; the filter listeners set it to "男" or "女", or back to null.
     */
    String sexFilter;
    /**
     * Set by the filter listeners so the next loadUsers starts at page 1 even in pull-from-end
     * mode; loadUsers clears it once used.
     */
    boolean forceRefresh = false;
    ActionSheetDialog filterDialog;

    /**
     * Becomes true when a later page comes back empty, which stops LoadMoreListener; a refresh or
     * a page-1 reply clears it.
     */
    boolean noMoreData;

    public UserListPage(Context context) {
        super(context);
        userObserver = new UserListObserver(this, new Handler());
        userManager = new UserManager(context);
    }

    final void handleResponse(String response) {
        Users usersAll = gson.fromJson(response,
                Users.class);
        // Page 1 replaces the list and later pages append. Example: after page 2 returns 20 users
        // the list holds page 1's users plus those 20; if page 3 then returns none, noMoreData
        // becomes true.
        if (pageNumber == 1) {
            users = usersAll.data;
            noMoreData = false;
        } else {
            if (usersAll.data != null && !usersAll.data.isEmpty()) {
                noMoreData = false;
            } else {
                noMoreData = true;
            }
            if (usersAll.data != null) {
                users.addAll(usersAll.data);
            }
        }

        // The whole accumulated list, not just the new page, goes to the adapter and to storage.
        userAdapter.update(noMoreData, users);
        userManager.saveUsersAsync(users);
    }

    private void setupPullToRefresh() {
        listView.getLoadingLayoutProxy()
                .setPullLabel("下拉可以刷新");
        listView.getLoadingLayoutProxy().setReleaseLabel("松开以刷新");
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnLastItemVisibleListener(new LoadMoreListener(UserListPage.this));
        listView.setOnRefreshListener(new RefreshListener(UserListPage.this));
        listView.setOnPullEventListener(new ManualRefreshListener(new RefreshListener(UserListPage.this)));
    }


    final void loadUsers() {
        // back to the first page, or on to the next one when loading more
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START || forceRefresh) {
            // Example: after a load-more switched the mode to pull-from-end, pageNumber 2 becomes
            // 3; if a filter set forceRefresh, it becomes 1 instead.
            forceRefresh = false;
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        NorrevanLocation lastLocation = ConfigUtil
                .getLastLocation(context);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", pageNumber + "");
        if (sexFilter != null) {
            params.addQueryStringParameter("sex", sexFilter);
            L.d(sexFilter);
        }
        // Without a stored location the request carries only the page and, when set, the sex.
        if (lastLocation != null) {
            double lat = lastLocation.getLatitude();
            double lgt = lastLocation.getLongitude();
            params.addQueryStringParameter("lgt", lgt + "");
            params.addQueryStringParameter("lat", lat + "");
        }
        sendRequest(HttpRequest.HttpMethod.GET, "https://api.social-app.example/api/near/list", params, new NearUserCallback(this));
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.page_nearby, null);
        ViewUtils.inject(this, view);
        // Building the view also sets up the title bar and runs initData, so the first request is
        // sent here.
        loadData();
        initData();
        return view;
    }

    @Override
    public void initData() {
        userManager = new UserManager(context);
        users = userManager.getAllUsers();
        userAdapter = new NearbyUserAdapter(context, users, false);
        listView.setAdapter(userAdapter);
        setupPullToRefresh();
        loadUsers();
        loaded = true;
        listView.setOnItemClickListener(new UserItemClickListener(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadData() {
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
            titlebar = mainActivity.getTitlebar();
            titlebar.setTitle("附近的人");
            titlebar.hideRightButton();
            titlebar.setLeftButton("筛选", null,
                    new FilterClickListener(this));
            titlebar.setRightButton("添加",
                    context.getResources().getDrawable(R.drawable.ic_action_add_person),
                    new AddFriendFromNearListener(this));
        }
    }

    /**
     * Restores the pull-from-start labels and mode that LoadMoreListener replaced, so the next
     * refresh counts as page 1 again.
     */
    public void resetPullLabels() {
        listView.getLoadingLayoutProxy().setPullLabel("下拉可以刷新");
        listView.getLoadingLayoutProxy().setReleaseLabel("松开以刷新");
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

}
