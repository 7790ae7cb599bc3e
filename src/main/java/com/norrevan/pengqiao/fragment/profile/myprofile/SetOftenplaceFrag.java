/*
 * Screen for editing the profile's often-visited places. On entry the stored list is joined with
 * commas into one editable line. On save, the whole line becomes a single-element list in the
 * shared personal-center data and is POSTed as "places" with the session id. PlaceSaveCallback
 * then closes the screen and calls the activity's fetchPersonalCenter on success.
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

import java.util.ArrayList;
import java.util.List;

public class SetOftenplaceFrag extends BaseFragment {

	@ViewInject(R.id.et_set_descript)
	private EditText placeInput;
	private Titlebar titlebar;
	/**
	 * Package-private because PlaceSaveCallback calls hideLoading and fetchPersonalCenter through
	 * it.
	 */
	ProfileActivity activity;
	private PersonalCenter personalCenter;
	private View.OnClickListener cancelListener = new PlaceCancelListener(this);
	private View.OnClickListener saveListener = new PlaceSaveListener(this);

	private void initTitlebar() {
		titlebar.setTitle("修改常出没");
		titlebar.setLeftButton("返回",
				context.getResources().getDrawable(R.drawable.back_icon),
				cancelListener);
		titlebar.setRightButton("保存", null, saveListener);
	}

	@Override
	public void initData() {
		activity = (ProfileActivity) context;
		titlebar = activity.getTitlebar();
		personalCenter = activity.getPersonalCenter();
		initTitlebar();
		// The list may be null or empty; in both cases the input keeps whatever text the layout
		// gave it.
		List<String> often_place = activity.getPersonalCenter().data.often_place;
		StringBuilder places = new StringBuilder();
		if (often_place != null && !often_place.isEmpty()) {
			for (String s : often_place) {
				// Each entry is prefixed with a comma, so ["A", "B"] builds ",A,B", and the delete
				// below removes the leading comma to give "A,B".
				places.append(",").append(s);
			}
			// Safe only because the list is non-empty here, so at least one leading comma exists
			// to remove.
			places.delete(0, 1);
			placeInput.setText(places.toString());
		}
	}

	protected void savePlace() {
		// Only null or zero-length text is rejected, so a line of spaces is accepted and sent.
		if (TextUtils.isEmpty(placeInput.getText())) {
			T.showShort(context, "常出没不能为空!");
		} else {
			activity.showLoading("正在保存");
			String place = placeInput.getText().toString();
			String session = ConfigUtil.getSession(activity);
			List<String> o_place = new ArrayList<String>();
			// The text is not split on commas: editing "A,B" yields the one-element list ["A,B"],
			// not ["A", "B"].
			o_place.add(place);
			// Written to the shared data before the request is sent, so the local value changes
			// even if the server later refuses it.
			personalCenter.data.often_place = o_place;
			RequestParams params = new RequestParams();
			params.addBodyParameter("sessionid", session);
			// The server receives the raw line under "places", not the list built above.
			params.addBodyParameter("places", place);
			sendRequest(HttpMethod.POST, "https://api.profile-service.example/api/person/set_place", params, new PlaceSaveCallback(this));
		}
	}

	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup parent) {
		View view = inflater.inflate(R.layout.frag_set_oftenplace,
				null);
		ViewUtils.inject(this, view);
		return view;
	}

}
