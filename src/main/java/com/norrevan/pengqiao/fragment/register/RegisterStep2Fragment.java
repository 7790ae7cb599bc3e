/*
 * Profile-completion step of registration. It collects nickname, sex, birthday, color and image,
 * and posts them together with the uid from its arguments. It then logs in with the mobile and
 * password from the first step and opens MainActivity. Color and image are chosen in separate
 * picker fragments that store the choice in preferences, and showChoices reloads them on resume
 * and when the step is shown again. updateSubmitState highlights or resets the shared titlebar's
 * right button whenever the inputs may have changed. A 200 register response chains into the login
 * request, whose success saves the session and finishes the activity.
 */
package com.norrevan.pengqiao.fragment.register;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrevan.pengqiao.PQApplication;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.register.LoginInfo;
import com.norrevan.pengqiao.domain.bean.register.RegisterInfo;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.DateSelectDialog;
import com.norrevan.pengqiao.widget.dialog.OptionListDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 注册流程第二步,信息完善
 */
public class RegisterStep2Fragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Cached so that createView reuses one inflated tree across repeated calls.
	 */
	private View rootView;
	private View.OnClickListener backListener;
	private View.OnClickListener doneListener;
	RegisterActivity activity;
	private Titlebar titlebar;
	private ColorUtils colorUtils;
	@ViewInject(R.id.et_choice_name)
	private EditText nickEdit;
	@ViewInject(R.id.fl_profile_image)
	private ImageView avatarView;
	@ViewInject(R.id.et_profile_sex)
	TextView sexView;
	@ViewInject(R.id.rl_choice_color)
	private RelativeLayout colorLayout;
	/**
	 * This class only reads it, to preset the date dialog.
	 */
	String birthday;
	@ViewInject(R.id.et_profile_birthday)
	TextView birthdayView;
	OptionListDialog sexDialog;// 性别选择框
	DateSelectDialog birthdayDialog;// 生日选择框
	private ChoiceImageUtil imageUtil;
	private int color;
	/**
	 * colorName and imageName hold the preference values sent as color and img on submit.
	 */
	private String colorName;
	private String imageName;
	/**
	 * Account id taken from the fragment arguments and sent with the profile.
	 */
	private String uid;

	@Override
	public void onNetworkError() {
		super.onNetworkError();
		activity.hideLoading();
	}

	@Override
	public void initData() {
		// Needs arguments that hold uid. updateSubmitState below reads the injected views, so
		// createView must already have run.
		uid = getArguments().getString("uid");
		activity = (RegisterActivity) getActivity();
		titlebar = activity.getTitlebar();
		colorUtils = new ColorUtils();
		// The listeners are built before setupTitlebar installs them on the shared titlebar.
		backListener = new Step2BackClickListener(this);
		doneListener = new Step2SubmitClickListener(this);
		setupTitlebar();// 初始化titlebar
		imageUtil = new ChoiceImageUtil(context);
		updateSubmitState();
		watchNickInput();
	}

	protected void submitRegister() {
		// Nothing is sent unless all three fields pass checkInput.
		if (checkInput()) {
			activity.showLoading("正在提交");
			String nick = nickEdit.getText().toString();
			String sex = sexView.getText().toString();
			String bith = birthdayView.getText().toString();
			RequestParams params = new RequestParams();
			L.d(uid);
			params.addBodyParameter("uid", uid);
			params.addBodyParameter("color", colorName);
			params.addBodyParameter("img", imageName);
			params.addBodyParameter("sex", sex);
			params.addBodyParameter("birthday", bith);
			params.addBodyParameter("nick", nick);
			// The nickname is sent both as nick and as name.
			params.addBodyParameter("name", nick);
			sendRequest(HttpMethod.POST,
					"https://api.service.example/api/register/add_info", params,
					new Step2RegisterCallback(this));
		}
	}

	/**
	 * Used for failed or unparseable responses; it also clears the loading state.
	 */
	final void onServerBusy() {
		T.showLong(activity, "服务器繁忙,请您稍后再试!");
		activity.hideLoading();
	}

	void handleRegisterResult(RegisterInfo result) {
		// A null result is reported as a busy server.
		if (result == null) {
			onServerBusy();
			return;
		}
		switch (result.code) {
		case 200:
			startLogin();// 登录请求的回调隐藏加载框
			return;
		// Codes 401 and 410 show the server message. Any other code falls through with no message
		// and only hides the loader.
		case 401:
			T.showLong(activity, result.msg);
			break;
		case 410:
			T.showLong(activity, result.msg);
			break;
		}
		activity.hideLoading();
	}

	private void startLogin() {
		// Runs CreateChatAccountTask on its own thread, in parallel with the login request;
		// nothing waits for it to finish.
		new Thread(new CreateChatAccountTask(this)).start();
		// Hides the register loader; login shows its own.
		activity.hideLoading();
		login();
	}

	public void login() {
		// With no network the login is skipped with a toast, and the user stays on this step.
		if (!NetUtil.networkConnected(context)) {
			T.showLong(context, "网络尚未连接，请连接网络");
			return;
		}
		// The credentials come from the first step's fragment, so the activity must still hold it.
		String username = activity.step1Fragment.getMobile();
		String password = activity.step1Fragment.getPassword();
		activity.showLoading("正在登录");
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", username);
		params.addBodyParameter("pwd", password);
		params.addBodyParameter("token", ConfigUtil.getDeviceId(context));
		// Sent through a new HttpUtils rather than sendRequest; Step2LoginCallback carries the
		// response back.
		new HttpUtils().send(HttpMethod.POST,
				"https://api.service.example/api/login", params,
				new Step2LoginCallback(this));
	}

	void handleLoginResponse(ResponseInfo<String> info) {
		Gson gson = new Gson();
		LoginInfo result = gson.fromJson(info.result, LoginInfo.class);
		switch (result.code) {
		case 200:
			// On 200 the session id is saved and MainActivity opened. Other codes show the server
			// message.
			onLoginSuccess(result.data.sessionid);
			break;
		default:
			T.showLong(context, result.msg);
			break;
		}
		// Runs after both branches, including after the activity was finished on success.
		activity.hideLoading();
	}

	public boolean checkInput() {
		// Applies the same three rules as updateSubmitState, but shows a toast for the first
		// failure.
		if (TextUtils.isEmpty(nickEdit.getText())) {
			T.showLong(activity, "昵称不能为空!");
			return false;
		}
		// A date like 1990-01-02 splits into three parts. Empty text splits into one part, so it
		// fails this check.
		String[] birth = birthdayView.getText().toString().split("-");
		if (birth == null || birth.length != 3) {
			T.showLong(activity, "生日不能为空!");
			return false;
		}
		String sex = sexView.getText().toString();
		// Sex must equal one of the two items the sex dialog offers.
		if (!"男".equals(sex) && !"女".equals(sex)) {
			T.showLong(activity, "性别不能为空!");
			return false;
		}
		return true;
	}

	private void watchNickInput() {
		// NickTextWatcher receives every edit to the nickname.
		nickEdit.addTextChangedListener(new NickTextWatcher(this));
	}

	public void setupTitlebar() {
		// 设置返回按钮并绑定监听器
		titlebar.setLeftButton("返回", context.getResources().getDrawable(
				R.drawable.titlebar_back), backListener);
		// 设置提交按钮文字与点击监听器
		titlebar.setRightButton("完成", null, doneListener);
		// 设置标题文字
		titlebar.setTitle("完善资料");
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// The first call inflates, injects and wires the click listeners once. Later calls reuse
		// the tree, detaching it from its old parent because a view may have only one parent.
		if (rootView == null) {
			rootView = inflater
					.inflate(R.layout.register_step2_frag, null);
			ViewUtils.inject(this, rootView);
			birthdayView.setOnClickListener(this);
			sexView.setOnClickListener(this);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	private void saveLoginInfo(String sessionid) {
		String mobile = activity.step1Fragment.getMobile();
		String password = activity.step1Fragment.getPassword();
		// The mobile serves as the chat id and, with a fixed suffix, as the jid.
		PQApplication.getInstance().setHxId(mobile);
		PQApplication.getInstance().setPassword(password);
		ConfigUtil.setJid(context, mobile + "@chat.service.example");
		ConfigUtil.setMobile(context, mobile);
		ConfigUtil.setPassword(context, password);
		ConfigUtil.setSession(context, sessionid);
		ConfigUtil.setLogined(context, true);
	}

	public void onLoginSuccess(String sessionid) {
		// Saving comes first, so the stored session is in place before MainActivity starts and
		// this activity finishes.
		saveLoginInfo(sessionid);
		startActivity(new Intent(context, MainActivity.class));
		// 结束注册界面
		activity.finish();
	}

	private void showSexDialog() {
		// Lists the two sex options in order; cancel uses Step2NoOpClickListener.
		sexDialog = new OptionListDialog(activity)
				.createDialog()
				.setTitleText("请选择性别")
				.addItem("男")
				.addItem("女")
				.setCancelButton("取消", new Step2NoOpClickListener(this));
		sexDialog.show();
		// GenderSelectListener is attached after show and receives the picked item.
		sexDialog.setSelectListener(new GenderSelectListener(this));
	}

	private void showBirthdayDialog() {
		birthdayDialog = new DateSelectDialog(activity)
				.createDialog()
				.setTitleText("请选择日期")
				.setConfirmButton(
						"确定",
						new Step2BirthdayConfirmListener(this))
				.setCancelButton(
						"取消",
						new Step2IgnoreClickListener(this));
		birthdayDialog.show();
		// Preset after show with the stored birthday string, which may still be null on first
		// open.
		birthdayDialog.setDateString(birthday);
	}

	@Override
	public void onClick(View v) {
		// Only the birthday and sex views register this listener; any other id does nothing.
		switch (v.getId()) {
		case R.id.et_profile_birthday:
			showBirthdayDialog();
			break;
		case R.id.et_profile_sex:
			showSexDialog();
			break;
		}
	}

	final void updateSubmitState() {
		String[] birth = birthdayView.getText().toString().split("-");
		String sex = sexView.getText().toString();
		// Checks nickname, then birthday, then sex. highlightRightButton is called while any of
		// them is missing, and resetRightButton once all three pass.
		if (TextUtils.isEmpty(nickEdit.getText())) {
			activity.highlightRightButton();
		} else if (birth == null || birth.length != 3) {
			activity.highlightRightButton();
		} else if (!("男".equals(sex) || "女".equals(sex))) {
			activity.highlightRightButton();
		} else {
			activity.resetRightButton();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the choices when the fragment resumes.
		showChoices();
	}

	@Override
	public void onShown() {
		// The titlebar is shared with other steps, so its buttons and title are reinstalled when
		// this step is shown again.
		setupTitlebar();
		showChoices();
	}

	/** 读取选择的颜色和图形并显示 */
	private void showChoices() {
		// The keys match those written by ColorConfirmListener and ImageConfirmListener; the
		// fallbacks apply before any choice is confirmed.
		colorName = PreferenceUtils.getPrefString(context, "currentColor",
				"E92119");
		imageName = PreferenceUtils.getPrefString(context, "choiceimage",
				"tuxing_0027");
		applyColorAndImage(colorName, imageName);
		updateSubmitState();
	}

	private void applyColorAndImage(String colorName, String imageName) {
		color = colorUtils.getColor(colorName);
		// mutate gives this layout its own drawable state, so recoloring does not affect other
		// views that share the same background resource.
		GradientDrawable myGrad = (GradientDrawable) colorLayout.getBackground().mutate();
		myGrad.setColor(color);
		colorLayout.setBackgroundDrawable(myGrad);

		// ChoiceImageUtil resolves the image name to a drawable.
		Drawable drawable = imageUtil.getImage(imageName);
		avatarView.setImageDrawable(drawable);
	}

	@OnClick(R.id.tv_choice_color)
	public void selectColor(View v) {
		// The picker is added on top; its confirm button saves the choice and pops it.
		activity.addFragment(new ChoiceColorFrag());
	}

	@OnClick(R.id.btn_choice_image)
	public void selectImage(View v) {
		activity.addFragment(new ChoiceImageFrag());
	}

}
