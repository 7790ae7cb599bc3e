/*
 * Settings screen for another user, read from the host activity's intent: initData sets the
 * blacklist switch and shows or hides the delete row, then attaches BlacklistSwitchListener. A
 * moved switch goes through a confirm dialog to updateBlacklist; the delete row goes through
 * deleteDialog to requestDeleteFriend. Those listeners and the callbacks share blacklisted,
 * pendingChange, switchButton and deleteDialog.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.UserSettingActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.SwitchButton;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UserSettingFragment extends BaseFragment {

  @ViewInject(R.id.btn_delete_friend)
  private RelativeLayout deleteFriendLayout;
  @ViewInject(R.id.item_top)
  private View itemTop;
  @ViewInject(R.id.item_bottom)
  private View itemBottom;
  @ViewInject(R.id.switch_button)
  SwitchButton switchButton;
  UserSettingActivity activity;
  private Titlebar titlebar;
  /**
   * Set by the confirm or cancel button; updateBlacklist sends a request only while it is true.
   */
  boolean pendingChange;
  /**
   * Last accepted blacklist state; a dialog opens only when the switch differs from it.
   */
  boolean blacklisted;
  MessageDialog deleteDialog;

  private void setupTitlebar() {
    titlebar.setTitle("设置");
    titlebar.setLeftButton("返回", null, new BackClickListener(this));
    titlebar.show();
  }

  @OnClick(R.id.btn_delete_friend)
  public void deleteFriend(View view) {
    // Built anew on each click and kept so the buttons and DeleteFriendCallback can dismiss it.
    deleteDialog = new MessageDialog(context);
    deleteDialog.builder().setTitle("删除好友").setMsg("确定要删除吗？").setNegativeButton("取消",
        new DeleteCancelClickListener(this)).setPositiveButton("确定",
        new DeleteConfirmClickListener(this)).setCancelable(true).show();
  }

  final void requestDeleteFriend() {
    activity.showLoading("正在删除");
    String uid = activity.getIntent().getStringExtra("uid");
    RequestParams params = new RequestParams();
    params.addBodyParameter("uid", uid);
    params.addBodyParameter("sessionid", session);
    sendRequest(HttpMethod.POST, "https://api.friendapp.example/api/friends/del", params,
        new DeleteFriendCallback(this));
  }

  void updateBlacklist(boolean value) {
    if (!NetUtil.networkConnected(context)) {
      T.showLong(context, "网络不给力");
      // Offline, nothing is sent and the confirm is undone: the confirm listener already set
      // blacklisted to value, so flipping it restores the old state; value false, for example,
      // leaves blacklisted true and the switch on.
      blacklisted = !blacklisted;
      if (blacklisted) {
        // 恢复开关状态
        switchButton.switchOn();
      } else {
        // 恢复开关状态
        switchButton.switchOff();
      }
    } else {
      if (pendingChange) {

        activity.showLoading("正在操作");

        String uid = activity.getIntent().getStringExtra("uid");
        String sessionid = ConfigUtil.getSession(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionid", sessionid);
        params.addBodyParameter("uid", uid);
        String url;
        // value picks the endpoint: true adds the user to the blacklist, false removes them.
        if (value) {
          url = "https://api.friendapp.example/api/friends/black";
        } else {
          url = "https://api.friendapp.example/api/friends/unblack";
        }
        sendRequest(HttpMethod.POST, url, params, new BlacklistRequestCallback(this));
      }
    }

  }

  @Override
  public void initData() {
    activity = (UserSettingActivity) getActivity();
    titlebar = activity.getTitlebar();
    setupTitlebar();

    // 设置黑名单开关状态
    if (activity.getIntent().getBooleanExtra("if_black", false)) {
      switchButton.setOn();
      blacklisted = true;
    } else {
      switchButton.setOff();
      blacklisted = false;
    }

    // 判断是否显示删除好友
    String relation = activity.getIntent().getStringExtra("relation");
    // A missing relation extra is null and also hides the delete row with its two dividers.
    if (!"both".equals(relation)) {
      deleteFriendLayout.setVisibility(View.GONE);
      itemTop.setVisibility(View.GONE);
      itemBottom.setVisibility(View.GONE);
    }

    // Attached after the initial setOn or setOff, so that setup reaches no listener from here.
    switchButton.setOnStateChangeListener(new BlacklistSwitchListener(this));

  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container) {
    View view = View.inflate(context, R.layout.fragment_user_profile_setting, null);
    // Fills the @ViewInject fields from this view; initData reads switchButton and the layouts, so
    // it depends on this having run.
    ViewUtils.inject(this, view);
    return view;
  }

}
