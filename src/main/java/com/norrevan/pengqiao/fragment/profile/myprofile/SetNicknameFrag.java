/*
 * Screen for editing the profile nickname inside ProfileActivity. It follows the same flow as the
 * description editor. createView injects the input, initData wires the shared titlebar and
 * prefills the current nickname, and save POSTs the session id with the nickname.
 * NicknameSaveCallback then applies the value locally on success. Unlike the description screen,
 * it gets its activity through getActivity and shows no loading indicator while the request runs.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SetNicknameFrag extends BaseFragment {

	@ViewInject(R.id.et_set_nickname)
	private EditText nicknameInput;
	private Titlebar titlebar;
	/**
	 * Package-private so NicknameSaveCallback can reach the shared personal-center data through
	 * it.
	 */
	ProfileActivity activity;
	PersonalCenter personalCenter;
	private View.OnClickListener cancelListener = new NicknameCancelListener(
			this);
	private View.OnClickListener saveListener = new NicknameSaveListener(this);

	private void initTitlebar() {
		titlebar.setTitle("设置昵称");
		titlebar.setLeftButton("返回",
				context.getResources().getDrawable(R.drawable.back_icon),
				cancelListener);
		titlebar.setRightButton("保存", null, saveListener);
	}

	@Override
	public void initData() {
		// getActivity must return a ProfileActivity here, otherwise the cast throws
		// ClassCastException.
		activity = (ProfileActivity) getActivity();
		titlebar = activity.getTitlebar();
		personalCenter = activity.getPersonalCenter();
		initTitlebar();
		nicknameInput.setText(activity.getPersonalCenter().data.nickname);
	}

	protected void saveNickname() {
		// Only null or zero-length text is rejected; an input of just spaces counts as a nickname.
		if (TextUtils.isEmpty(nicknameInput.getText())) {
			T.showShort(context, "昵称不能为空!");
		} else {
			String nickname = nicknameInput.getText().toString();
			String session = ConfigUtil.getSession(activity);
			RequestParams params = new RequestParams();
			params.addBodyParameter("sessionid", session);
			params.addBodyParameter("nickname", nickname);
			// The callback keeps its own copy of nickname and writes it to the shared data only on
			// code 200.
			sendRequest(HttpMethod.POST, "https://api.profile-service.example/api/person/set_nick", params, new NicknameSaveCallback(this, nickname));
		}
	}

	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup parent) {
		View view = inflater
				.inflate(R.layout.frag_set_nickname, null);
		ViewUtils.inject(this, view);
		return view;
	}

}
