/*
 * Screen for editing the profile's personal description inside ProfileActivity. createView
 * inflates the layout and injects the EditText. initData borrows the activity's shared Titlebar,
 * wires the back and save buttons, and prefills the field from the shared personal-center data.
 * Save sends a POST with the session id and the text. DescriptSaveCallback then updates the shared
 * data or reports the server's message.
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

public class SetDescriptFrag extends BaseFragment {

	@ViewInject(R.id.et_set_descript)
	private EditText descriptInput;
	private Titlebar titlebar;
	/**
	 * Package-private because DescriptSaveCallback reaches it directly to call hideLoading and
	 * read the shared profile.
	 */
	ProfileActivity activity;
	private PersonalCenter personalCenter;

	/**
	 * Built at field initialisation with this, so both listeners exist before initTitlebar hands
	 * them to the titlebar.
	 */
	private View.OnClickListener cancelListener = new DescriptCancelListener(
			this);
	private View.OnClickListener saveListener = new DescriptSaveListener(this);

	private void initTitlebar() {
		titlebar.setTitle("修改个人介绍");
		titlebar.setLeftButton("返回",
				context.getResources().getDrawable(R.drawable.back_icon),
				cancelListener);
		titlebar.setRightButton("保存", null, saveListener);
	}

	@Override
	public void initData() {
		// The host context must be a ProfileActivity; any other host makes this cast throw
		// ClassCastException.
		activity = (ProfileActivity) context;
		titlebar = activity.getTitlebar();
		personalCenter = activity.getPersonalCenter();
		initTitlebar();
		// descriptInput is only set by ViewUtils.inject in createView, so it is null if this runs
		// before createView.
		descriptInput.setText(activity.getPersonalCenter().data.descript);
	}

	protected void saveDescript() {
		// TextUtils.isEmpty rejects null or zero-length text only; an input of just spaces still
		// passes and is sent.
		if (TextUtils.isEmpty(descriptInput.getText())) {
			T.showShort(context, "个人介绍不能为空!");
		} else {
			// The loading indicator shown here is hidden only by DescriptSaveCallback, on both its
			// success and failure paths.
			activity.showLoading("正在保存");
			String descript = descriptInput.getText().toString();
			String session = ConfigUtil.getSession(activity);
			RequestParams params = new RequestParams();
			params.addBodyParameter("sessionid", session);
			params.addBodyParameter("descript", descript);
			// The same descript string goes to the callback, which copies it into the shared data
			// only if the server answers code 200.
			sendRequest(HttpMethod.POST, "https://api.profile-service.example/api/person/set_descript", params, new DescriptSaveCallback(this, descript));
		}
	}

	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup parent) {
		View view = inflater.inflate(R.layout.frag_set_descript,
				null);
		ViewUtils.inject(this, view);
		return view;
	}

}
