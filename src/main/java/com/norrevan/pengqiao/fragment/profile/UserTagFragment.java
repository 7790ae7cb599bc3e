/*
 * Shows the user's tags. initData reads them from ProfileActivity's profile, shows either the
 * empty tip or the list, and refreshes them from the server when tags exist. UserTagCallback
 * writes the reply into personalCenter and tags and passes it to tagAdapter. onShown reruns
 * initData, so each return to this screen resets the titlebar and may start a new request. The
 * edit button and the empty-tip text both open SetUserTagFrag through addTag.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.usertag.TagListAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.fragment.profile.usertag.SetUserTagFrag;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class UserTagFragment extends BaseFragment {
	ProfileActivity activity;
	private Titlebar titlebar;

	@ViewInject(R.id.empty_tip_layout)
	private LinearLayout emptyLayout;

	@ViewInject(R.id.list_view)
	private ListView listView;

	/**
	 * Shared with UserTagCallback, which replaces it with the list from the server.
	 */
	List<Tag> tags;

	PersonalCenter personalCenter;

	TagListAdapter tagAdapter;

	private View.OnClickListener editClickListener = new UserTagAddClickListener(
			this);
	private View.OnClickListener backClickListener = new UserTagBackClickListener(
			this);

	/**
	 * No-argument version used by the titlebar listener; the annotated addTag(View) delegates to
	 * it.
	 */
	final void addTag() {
		activity.addFragment(new SetUserTagFrag());
	}

	@Override
	public void initData() {
		activity = (ProfileActivity) getHostActivity();
		initTitlebar();

		personalCenter = activity.getPersonalCenter();
		// tags must be non-null here, since isEmpty is called on it directly.
		tags = personalCenter.data.tags;
		if (tags.isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
			titlebar.setRightButton("编辑", null, editClickListener);
		} else {
			emptyLayout.setVisibility(View.GONE);
			titlebar.setRightButton("编辑", null, editClickListener);
			listView.setVisibility(View.VISIBLE);
			// The reply goes to UserTagCallback, which uses tagAdapter; tagAdapter is assigned a
			// few lines below.
			loadUserTags();
		}

		tagAdapter = new TagListAdapter(context, tags);
		listView.setAdapter(tagAdapter);
	}

	public void loadUserTags() {
		// Offline, nothing is sent and the locally held tags stay on screen.
		if (NetUtil.networkConnected(context)) {
			RequestParams params = new RequestParams();
			// session is inherited from the base class rather than read through ConfigUtil.
			params.addQueryStringParameter("sessionid", session);
			sendRequest(HttpMethod.GET,
					"https://api.social.example/api/person/index", params,
					new UserTagCallback(this));
		}
	}

	public void initTitlebar() {
		titlebar = activity.getTitlebar();
		titlebar.setLeftButton("返回",
				activity.getResources().getDrawable(R.drawable.btn_bg_back),
				backClickListener);
		titlebar.setTitle("个人标签");
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.profile_user_tag, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onShown() {
		initData();
	}

	@OnClick(R.id.tag_list_add_tag_tip_text_view)
	public void addTag(View v) {
		addTag();
	}
}
