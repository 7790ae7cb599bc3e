/*
 * Editable summary of the user's profile. fillInfo copies the nickname, birthday, description and
 * first frequent place into infoMap, and UserInfoAdapter renders that map. Row taps go to
 * MyProfileItemClickListener; the birthday row opens a date dialog whose confirm listener calls
 * showBirthday and then updateBirthday. If saving fails, SetBirthdayCallback rolls back through
 * showBirthday. The adapter is built on infoMap, so updates only need notifyDataSetChanged.
 */
package com.norrevan.pengqiao.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.adapter.UserInfoAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.DateSelectDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class MyProfileFragment extends BaseFragment {
	@ViewInject(R.id.my_profile_list_view)
	private ListView listView;
	private Titlebar titlebar;

	ProfileActivity activity;
	DateSelectDialog birthdayDialog;
	/**
	 * Birthday last shown on screen; once set, fillInfo keeps this value instead of re-reading the
	 * profile.
	 */
	String birthday;

	UserInfoAdapter adapter;
	/**
	 * Keyed by display label; putting an existing label replaces its value, so refilling never
	 * adds duplicate rows.
	 */
	Map<String, String> infoMap = new HashMap<String, String>();

	private void fillInfo() {
		if (activity.getPersonalCenter() != null
				&& activity.getPersonalCenter().data != null) {

			User user = activity.getPersonalCenter().data;
			infoMap.put("昵称", user.nickname);
			if (birthday == null) {
				birthday = user.birthday;
			}
			infoMap.put("出生年月", birthday);
			infoMap.put("个人介绍", user.descript);

			// Only the first frequent place is shown; a null or empty list shows prompt text
			// instead.
			if (user.often_place != null && !user.often_place.isEmpty()) {
				infoMap.put("常出没", user.often_place.get(0));
			} else {
				infoMap.put("常出没", "请填写");
			}
		}
	}

	@Override
	public void initData() {
		activity = (ProfileActivity) getHostActivity();
		initTitlebar();

		fillInfo();

		adapter = new UserInfoAdapter(activity, infoMap);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new MyProfileItemClickListener(this));
	}

	protected void showBirthdayPicker() {
		// Kept in a field because BirthdayConfirmClickListener reads the selected date from it.
		birthdayDialog = new DateSelectDialog(activity).createDialog()
				.setTitleText("请选择日期").setConfirmButton("确定", new BirthdayConfirmClickListener(this))
				.setCancelButton("取消", new BirthdayCancelClickListener(this));
		birthdayDialog.show();
		// Preset after show with the stored birthday, so the picker opens on the current value.
		birthdayDialog.setDateString(activity.getPersonalCenter().data.birthday);
	}

	/** Shows the birthday on the screen and puts it in the profile. */
	void showBirthday(String date) {
		birthday = date;
		activity.getPersonalCenter().data.birthday = date;
		infoMap.put("出生年月", date);
		adapter.notifyDataSetChanged();
	}

	protected void updateBirthday(String previous) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionid", ConfigUtil.getSession(activity));
		// Sends the profile field, which showBirthday has already set to the newly picked date.
		params.addBodyParameter("birthday", activity.getPersonalCenter().data.birthday);

		sendRequest(HttpMethod.POST,
				"https://api.social.example/api/person/set_birthday", params,
				new SetBirthdayCallback(this, previous));
	}

	public void initTitlebar() {
		if (activity instanceof ProfileActivity) {
			titlebar = activity.getTitlebar();
		}
		titlebar.setLeftButton("返回",
				activity.getResources().getDrawable(R.drawable.btn_bg_back),
				new MyProfileBackClickListener(this));
		titlebar.setTitle("我的信息");
		titlebar.hideRightButton();
	}

	@Override
	public void onShown() {
		// Refills from the profile, so edits made on the nickname, description or place screens
		// appear on return.
		initTitlebar();
		fillInfo();
		adapter.notifyDataSetChanged();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.profile_user_info, null);
		ViewUtils.inject(this, view);
		return view;
	}
}
