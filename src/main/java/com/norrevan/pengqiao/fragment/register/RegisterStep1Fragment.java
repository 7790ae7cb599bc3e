/*
 * First registration step: phone number, password and SMS code. Tapping the code button starts a
 * one-second countdown on a single-thread executor and asks the server whether the number is
 * usable. handleCodeResponse shows the result and stops the countdown when the number is rejected.
 * The next button runs submitRegister; its reply goes to handleRegisterResponse and, on success,
 * opens step two with the new uid. getMobileCode, stopCountdown, the tick task and the handler
 * callback share codeCountingDown, countdownSeconds and countdownExecutor.
 */
package com.norrevan.pengqiao.fragment.register;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.RegisterActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.register.RegisterInfo;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RegisterStep1Fragment extends BaseFragment implements View.OnClickListener{

	String logTag = "REGISTER";
	@ViewInject(R.id.register_phone)
	private EditText mobileInput;
	@ViewInject(R.id.register_password)
	private EditText passwordInput;
	@ViewInject(R.id.register_code_p)
	private EditText codeInput;
	@ViewInject(R.id.register_contract_p)
	private TextView protocolLink;
	
	/** 点击“获取验证码”按钮 */
	@ViewInject(R.id.register_getCode)
	TextView codeButton;	
	RegisterActivity activity;
	private Titlebar titlebar;
	private View.OnClickListener backListener;
	private View.OnClickListener nextListener ;
	
	/**
	 * Both the handler callback and the tick task receive this fragment.
	 */
	Handler handler = new Handler(new CountdownCallback(this));
	/**
	 * The countdown starts at 60, and stopCountdown restores it.
	 */
	int countdownSeconds = 60;
	/**
	 * True while a countdown runs; getMobileCode ignores taps until stopCountdown clears it.
	 */
	private boolean codeCountingDown;
	private ScheduledExecutorService countdownExecutor;
	
	/** 提示输入的手机号已发送验证码 */
	@ViewInject(R.id.register_codehint_p)
	private TextView codeHintView;
	private View rootView;
	
	/** 停止倒计时，释放资源，恢复默认状态 */
	final void stopCountdown(){
		// Shutting the executor ends further ticks. Nulling it lets getMobileCode create a fresh
		// one.
		countdownSeconds = 60;
		if (countdownExecutor != null && !countdownExecutor.isShutdown()){
			countdownExecutor.shutdown();
			countdownExecutor = null;
		}
		codeCountingDown = false;	// 停止倒计时		
	}
	
	/** 提示服务器繁忙，并隐藏进度条 */
	final void showServerBusy(){
		T.showLong(activity, "服务器繁忙,请您稍后再试!");
		activity.hideLoading();
	}
	
	/**
	 * 本地验证填写信息,手机号码，密码，验证码不能为空
	 */
	private boolean validateInput() {
		// Checks mobile, then password, then code, and reports only the first empty one. It also
		// hides the loading indicator on failure.
		if (TextUtils.isEmpty(mobileInput.getText())) {
			T.showShort(activity, "手机号不能为空!");
			activity.hideLoading();
			return false ;
		} else if (TextUtils.isEmpty(passwordInput.getText())) {
			T.showShort(activity, "密码不能为空!");
			activity.hideLoading();
			return false ;
		} else if (TextUtils.isEmpty(codeInput.getText())) {
			T.showShort(activity, "验证码不能为空!");
			activity.hideLoading();
			return false ;
		} else {
			return true ;
		}
	}
	
	/**
	 * 根据密码，手机号，和验证码是否为空，更新下一步按钮
	 */
	final void updateNextButton() {
        // The right button is highlighted while any field is empty and reset once all three have
        // text.
        if (TextUtils.isEmpty(passwordInput.getText()) || 
        		TextUtils.isEmpty(mobileInput.getText())||
        		TextUtils.isEmpty(codeInput.getText())
            ) {
            activity.highlightRightButton();
        } else {
            activity.resetRightButton();
        }
    }
	
	/** 给表单填写添加监听器，用于更新下一步按钮颜色*/
	private void addTextWatchers(){
		passwordInput.addTextChangedListener(new PasswordWatcher(this));
		mobileInput.addTextChangedListener(new MobileWatcher(this));
		codeInput.addTextChangedListener(new CodeWatcher(this));
	}
	
	/** 处理获取验证码响应 ，更新相关的界面元素*/
	void handleCodeResponse(RegisterInfo registerInfo){
		if (registerInfo == null ){
			showServerBusy();
		} else {
			// Codes other than 200, 401 and 410 show nothing, but the loading indicator is still
			// hidden.
			switch (registerInfo.code) {
			// codeCountingDown stays true after success, so further taps are still ignored.
			case 200:
				// 手机号可以使用
				T.showLong(activity, "恭喜您，该号码可以使用!");
				String mobile = mobileInput.getText().toString();
				codeHintView.setText("验证码已发送至"+mobile);
				break;
			case 401:
				T.showLong(activity, registerInfo.msg);
				// Stopping clears the flag and restores the label, so the user can request a code
				// again at once.
				stopCountdown();
				codeButton.setText("获取验证码");
				break;
			case 410:
				T.showLong(activity, registerInfo.msg);
				stopCountdown();
				codeButton.setText("获取验证码");
				break;
			}
			activity.hideLoading();
		}
	}
	
	/**
	 * 处理填写的注册信息响应<br/>
	 * 注册成功后，跳转到下一步填写注册信息
	 * @param response 服务器响应
	 */
	void handleRegisterResponse(ResponseInfo<String> response){
		L.i(response.result);
		RegisterInfo registerInfo = gson.fromJson(response.result, RegisterInfo.class);
		// A null parse result is reported as a busy server.
		if ( registerInfo == null ){
			showServerBusy();
		} else {
			switch (registerInfo.code) {
			case 200:
				L.d("提交成功:" + registerInfo.data.uid);
				openStep2(registerInfo.data.uid);
				break;
			case 401:
				T.showLong(context, "手机格式不正确"+registerInfo.msg);
				break;
			case 410:
				T.showLong(context, registerInfo.msg);
				break;
			}
		}
		// Runs on every path, including after openStep2, which hides it as well.
		activity.hideLoading();
	}
	
	/** 打开注册的第二步*/
	private void openStep2(String uid) {
		// The fragment is added first and only then given its arguments; the uid goes under the
		// key "uid".
		activity.addFragment(activity.step2Fragment);
		Bundle bundle = new Bundle();
		bundle.putString("uid", uid);
		activity.step2Fragment.setArguments(bundle);
		activity.hideLoading();
	}
	
	@Override
	public void onNetworkError() {
		// Keeps the base handling and also hides the indicator, so a failed request does not leave
		// the spinner up.
		super.onNetworkError();
		activity.hideLoading();
	}
	
	@Override
	public void initData() {
		activity = (RegisterActivity) getActivity();
		titlebar = activity.getTitlebar();
		backListener = new NaviRedirectListener(this);
		nextListener = new StepOneSubmitListener(this) ;
		initTitlebar();
		addTextWatchers();
	}
	
	/** 提交注册信息 */
	public void submitRegister() {
		if (validateInput()) {
			activity.showLoading("正在提交信息");
			// 提交服务器
			String mobile = mobileInput.getText().toString();
			String password = passwordInput.getText().toString();
			String code = codeInput.getText().toString();
			RequestParams reqParams = new RequestParams();
			reqParams.addBodyParameter("mobile", mobile);
			reqParams.addBodyParameter("password", password);
			// The single password field is sent twice, as password and as password_again.
			reqParams.addBodyParameter("password_again", password);
			reqParams.addBodyParameter("code", code);
			sendRequest(HttpMethod.POST, "https://api.service.example/api/register", reqParams, new Step1ResponseCallback(this));
		}
	}
	
	public void initTitlebar(){
		titlebar.setLeftButton("返回", context.getResources().getDrawable(R.drawable.nav_icon_back),backListener);
		titlebar.setRightButton("下一步",null, nextListener);
		titlebar.setTitle("注册");
        activity.highlightRightButton();
	}
	
	@Override
	public void onShown() {
		// The titlebar is shared with the other register pages, which change its title and
		// buttons, so it is set again each time this page is shown.
		initTitlebar();
	}

	public String getMobile(){
		return mobileInput.getText().toString();
	}
	
	public String getPassword(){
		return passwordInput.getText().toString();
	}
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.register_step_one, null);
		ViewUtils.inject(this, rootView);
		protocolLink.setOnClickListener(this);
		return rootView;
	}
	
	/**
	 * 获取手机验证码按钮
	 */
	@OnClick(R.id.register_getCode)
	public void getMobileCode(View v) {
		// Taps during a countdown do nothing.
		if (!codeCountingDown){ // 没有在倒计时
			// 验证手机号为空
			if (TextUtils.isEmpty(mobileInput.getText())) {
				T.showLong(context, "手机号码不能为空！");
			} else {
				// The flag is set before the request, so a second tap while waiting for the reply
				// is also ignored.
				codeCountingDown = true;	// 开始倒计时
				// 开启一个线程来倒计时
				countdownExecutor = Executors.newScheduledThreadPool(1);
				// The first tick runs immediately, then one runs every second on the executor's
				// thread.
				countdownExecutor.scheduleAtFixedRate(new CountdownTickTask(this), 0, 1, TimeUnit.SECONDS);
				// handleCodeResponse hides this once the reply is handled.
				activity.showLoading("正在验证手机号");
				// 手机号不为空验证手机的可用性
				String mobile = mobileInput.getText().toString();
				RequestParams reqParams = new RequestParams();
				reqParams.addQueryStringParameter("mobile", mobile);
				sendRequest(HttpMethod.GET, "https://api.service.example/api/register", reqParams, new GetCodeCallback(this)); 
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the agreement link is handled; it adds the protocol page to the activity.
		switch (v.getId()) {
		case R.id.register_contract_p:
			activity.addFragment(activity.protocolFragment);
			break;
		}
	}
	
}
