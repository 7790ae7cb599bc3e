/*
 * Color picker page in the registration flow. initData takes the titlebar shared through
 * RegisterActivity, resets its right button and installs back and done listeners. It then fills
 * the list with ColorChoiceAdapter and marks the stored color. selectedColor holds the current
 * choice, and each listener receives this fragment.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.colorchoice.ColorChoiceAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChoiceColorFrag extends BaseFragment {

	private RegisterActivity activity;
	ColorChoiceAdapter colorAdapter;
	@ViewInject(R.id.set_affections_list)
	ListView colorList;
	
	private Titlebar titlebar ;
	/**
	 * Built at field initialisation, so both exist before initTitlebar hands them to the titlebar.
	 */
	private View.OnClickListener backListener = new ColorBackClickListener(this);
	private View.OnClickListener doneListener = new ColorConfirmListener(this);
	String selectedColor;
	
	/**
	 * 初始化标题栏
	 */
	private void initTitlebar(){
		titlebar.setTitle("选择颜色");
		titlebar.setRightButton("完成", null, doneListener);
		titlebar.setLeftButton("返回", null, backListener);
	}

	@Override
	public void initData() {
		activity = (RegisterActivity) getActivity();
		titlebar = activity.getTitlebar();
		activity.resetRightButton();
		initTitlebar();
		colorAdapter = new ColorChoiceAdapter(context);
		colorList.setAdapter(colorAdapter);
		// Falls back to "E92119" when no "currentColor" preference is stored. The adapter and
		// selectedColor start from this same value.
		String currentColor = PreferenceUtils.getPrefString(context, 
				"currentColor", "E92119");
		colorAdapter.setSelectedColor(currentColor);
		selectedColor = currentColor;
		colorList.setOnItemClickListener(new ColorItemClickListener(this));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.choice_color, null);
		ViewUtils.inject(this, view);
		return view;
	}

}
