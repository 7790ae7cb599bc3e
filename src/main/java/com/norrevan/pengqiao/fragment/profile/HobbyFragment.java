/*
 * Shows the user's hobbies as a text list taken from the profile that ProfileActivity holds, with
 * an empty-state tip when there are none. showHobbies refreshes the list and is called from both
 * onShown and onResume, so changes made in AddHobbyFrag appear when this screen comes back. The
 * titlebar edit button and the tip text both open AddHobbyFrag.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.interest.TextListAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.fragment.profile.hobby.AddHobbyFrag;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class HobbyFragment extends BaseFragment {

	@ViewInject(R.id.titlebar)
	private Titlebar titlebar;
	@ViewInject(R.id.empty_tip_layout)
	private LinearLayout emptyLayout;

	private PersonalCenter personalCenter;
	private TextListAdapter adapter;

	@ViewInject(R.id.list_view)
	private ListView listView;

	/**
	 * Filled from personalCenter.data.hobbys by showHobbies; it refers to the same list object as
	 * the profile.
	 */
	private List<String> hobbys;
	ProfileActivity activity;

	@Override
	public void initData() {
		activity = (ProfileActivity) getHostActivity();

		initTitlebar();

		// Stored so that showHobbies, run from onResume and onShown, can read the profile.
		personalCenter = activity.getPersonalCenter();

		if (hobbys != null && !hobbys.isEmpty()) {
			emptyLayout.setVisibility(View.GONE);
			adapter = new TextListAdapter(hobbys, context);
			listView.setAdapter(adapter);
		}
	}

	public void initTitlebar() {
		titlebar = activity.getTitlebar();
		titlebar.setLeftButton("返回",
				activity.getResources().getDrawable(R.drawable.btn_bg_back),
				new HobbyBackClickListener(this));
		titlebar.setTitle("兴趣爱好");
		titlebar.setRightButton("编辑", null, new HobbyAddClickListener(this));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.profile_user_hobby, null);
		ViewUtils.inject(this, view);
		return view;
	}

	/**
	 * Bound by the xUtils OnClick annotation when ViewUtils.inject runs in createView.
	 */
	@OnClick(R.id.hobby_list_add_tag_tip_text_view)
	public void addHobby(View v) {
		activity.addFragment(new AddHobbyFrag());
	}

	@Override
	public void onShown() {
		// The titlebar is shared with sibling screens, so its title and buttons are set again each
		// time this screen is shown.
		initTitlebar();
		// Read again because another screen may have replaced the activity's profile object.
		personalCenter = activity.getPersonalCenter();
		showHobbies();
	}

	@Override
	public void onResume() {
		super.onResume();
		showHobbies();
	}

	private void showHobbies() {
		// With a null profile, the list and the tip keep their current state.
		if (personalCenter != null) {
			L.d(String.valueOf(personalCenter.data.hobbys));
			hobbys = personalCenter.data.hobbys;
			if (hobbys != null && !hobbys.isEmpty()) {
				emptyLayout.setVisibility(View.GONE);
				adapter = new TextListAdapter(hobbys, context);
				listView.setAdapter(adapter);
			} else {
				// For a null or empty list, the tip is shown and the adapter is detached so no old
				// rows remain.
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setAdapter(null);
			}
		}
	}
}
