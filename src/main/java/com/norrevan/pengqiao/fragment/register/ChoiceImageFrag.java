/*
 * Image picker page in the registration flow, shown as a grid. initData takes the shared titlebar,
 * resets its right button and builds the back and done listeners. It fills the grid from
 * ChoiceImageUtil's names and attaches an item listener. selectedImage is never assigned in this
 * class and starts as null.
 */
package com.norrevan.pengqiao.fragment.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.colorchoice.ImageChoiceAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChoiceImageFrag extends BaseFragment {
	private RegisterActivity activity;
	private ImageChoiceAdapter imageAdapter ;
	private ChoiceImageUtil imageUtil;
	@ViewInject(R.id.choice_image_grid)
	GridView imageGrid;
	
	private Titlebar titlebar ;
	private View.OnClickListener backListener ;
	private View.OnClickListener doneListener ;
	String selectedImage;
	
	private void initTitlebar(){
		titlebar.setTitle("选择图形");
		titlebar.setLeftButton("返回", null, backListener);
		titlebar.setRightButton("完成", null, doneListener);
	}

	@Override
	public void initData() {
		activity = (RegisterActivity) getActivity();
		titlebar = activity.getTitlebar();
		activity.resetRightButton();
		// These must be created before initTitlebar, which passes these fields to the titlebar;
		// otherwise the buttons would get null.
		backListener = new ImageBackClickListener(this);
		doneListener = new ImageConfirmListener(this);
		imageUtil = new ChoiceImageUtil(context);
		imageAdapter = new ImageChoiceAdapter(context, imageUtil.getNames());
		imageGrid.setAdapter(imageAdapter);
		initTitlebar();
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));		
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// Inflates through View.inflate with the base context rather than the given inflater, and
		// ignores the container.
		View view = View.inflate(context, R.layout.choice_image, null);
		ViewUtils.inject(this, view);
		return view;
	}
}
