/*
 * Phone-verification step of registration. It requests an SMS code for the mobile entered in the
 * first step, runs a 60-second resend countdown, and posts the entered code. The countdown is
 * shared state: CountdownTask decrements countdown once a second on a scheduler thread and
 * messages CountdownHandler. The handler updates sendCodeButton and shuts the scheduler down at
 * zero. A 200 verification result stops the countdown and shows a dialog that cannot be dismissed,
 * whose button leads to the login screen.
 */
package com.norrevan.pengqiao.fragment.register;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.register.RegisterInfo;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 注册流程第三步,验证手机号。
 */
public class RegisterStep3Fragment extends BaseFragment implements
		View.OnClickListener {

	private View rootView;
	private View.OnClickListener backListener;
	private View.OnClickListener doneListener;
	RegisterActivity activity;
	private Titlebar titlebar;
	@ViewInject(R.id.tv_code_phone)
	private TextView phoneTipView;
	String phone;
	String code = null;
	/**
	 * Log tag used by the request callbacks.
	 */
	String tag = "REGISTER";
	@ViewInject(R.id.Btn_send_code)
	Button sendCodeButton;// 发送验证码
	ScheduledExecutorService scheduler;
	/**
	 * Seconds left before a resend is allowed; CountdownHandler resets it to 60 when a run ends.
	 */
	int countdown = 60;
	@ViewInject(R.id.et_profile_code)
	private EditText codeEdit;

	/**
	 * Created along with the fragment, so its messages are handled on the looper of the thread
	 * that created it.
	 */
	Handler handler = new CountdownHandler(this);

	private void startCountdown() {
		sendCodeButton.setEnabled(false);
		phoneTipView.setText("验证码已发送至" + phone);
		handler.sendEmptyMessage(0);
		// Each run gets a new single-thread scheduler, which ticks at once and then every second.
		scheduler = Executors.newScheduledThreadPool(1);
		scheduler.scheduleAtFixedRate(new CountdownTask(this), 0, 1,
				TimeUnit.SECONDS);
	}

	private void requestVerifyCode() {
		RequestParams params = new RequestParams();
		// The mobile goes in the query string; SendCodeCallback fills the code field from the
		// response.
		params.addQueryStringParameter("mobile", phone);
		sendRequest(HttpMethod.GET,
				"https://api.service.example/api/register/finish", params,
				new SendCodeCallback(this));
	}

	final void onServerBusy() {
		activity.hideLoading();
		T.showLong(activity, "服务器繁忙,请您稍后再试!");
	}

	@Override
	public void onNetworkError() {
		super.onNetworkError();
		activity.hideLoading();
	}

	@Override
	public void initData() {
		activity = (RegisterActivity) getActivity();
		titlebar = activity.getTitlebar();
		// 获取用户输入的手机号
		phone = activity.step1Fragment.getMobile();
		phoneTipView.setText("您的手机号" + phone);
		backListener = new BackClickListener(this);
		doneListener = new SubmitClickListener(this);
		setupTitlebar();
	}

	protected void submitCode() {
		code = codeEdit.getText().toString();
		// An empty code stops here without sending a request.
		if (TextUtils.isEmpty(code)) {
			T.showLong(activity, "请填写验证码!");
			return;
		}
		activity.showLoading("");
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", phone);
		params.addBodyParameter("code", code);
		sendRequest(HttpMethod.POST,
				"https://api.service.example/api/register/finish", params,
				new CodeSubmitCallback(this));
	}

	void handleVerifyResult(RegisterInfo result) {
		if (result == null) {
			onServerBusy();
			return;
		}
		// 200 shows the success dialog, and 401, 410 and 411 show the server message. Any other
		// code only clears the loader.
		switch (result.code) {
		case 200:
			showSuccessDialog();
			break;
		case 401:
			T.showShort(activity, result.msg);
			break;
		case 410:
			T.showShort(activity, result.msg);
			break;
		case 411:
			T.showShort(activity, result.msg);
			break;
		}
		activity.hideLoading();
	}

	protected void showSuccessDialog() {
		// Stopping the scheduler here ends the ticks, so the button no longer counts down behind
		// the dialog.
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdown();
		}
		scheduler = null;
		activity.hideLoading();
		// The dialog cannot be cancelled, so its login button is the only way out.
		new MessageDialog(activity)
				.createDialog()
				.setTitle("注册成功")
				.setCancelable(false)
				.setMessage("恭喜您,注册成功，赶快去登录吧！")
				.setCancelButton(
						"登录", new LoginRedirectListener(this))
				.show();
	}

	void fillCode(String code) {
		// Stored and shown in the field. submitCode reads the field again, so any user edit wins.
		this.code = code;
		codeEdit.setText(code);
	}

	public void setupTitlebar() {
		// 设置返回按钮并绑定监听器
		titlebar.setLeftButton("返回", null, backListener);
		// 设置提交按钮文字与点击监听器
		titlebar.setRightButton("完成", null, doneListener);
		// 设置标题文字
		titlebar.setTitle("验证手机号");
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// Unlike step two, the view tree is inflated anew on every call.
		rootView = inflater
				.inflate(R.layout.register_step3_frag, null);
		ViewUtils.inject(this, rootView);
		sendCodeButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Btn_send_code:
			// The countdown starts right after the request is sent, whatever the response.
			requestVerifyCode();
			startCountdown();
			break;
		}
	}
}
