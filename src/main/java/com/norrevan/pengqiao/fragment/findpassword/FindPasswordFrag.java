/*
 * First step of password recovery: it sends a code to the entered phone, locks the code button for
 * 60 seconds, and verifies the code before opening ChangePasswordFrag. getCode starts a one-thread
 * scheduler whose CountdownTask posts to handler every second. CountdownHandlerCallback then
 * decrements countdown and relabels codeButton. counting, scheduler and countdown are the shared
 * timer state, and resetCountdown restores all three. VerifyCodeCallBack calls openChangePassword
 * once the code is accepted.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.FindPasswordActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FindPasswordFrag extends BaseFragment {
    FindPasswordActivity activity;
    private Titlebar titlebar;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.get_code)
    TextView codeButton;
    @ViewInject(R.id.verify_code)
    private EditText code;

    private ScheduledExecutorService scheduler;
    /**
     * Seconds left before another code can be requested; decremented only by
     * CountdownHandlerCallback and set back to 60 by resetCountdown.
     */
    int countdown = 60;
    /**
     * True while a scheduler runs; makes getCode ignore clicks until resetCountdown clears it.
     */
    private boolean counting;

    /********************************************** life cycle **********************************************/
    @Override
    public void initData() {
        activity = (FindPasswordActivity) getActivity();
        titlebar = activity.getTitlebar();
        initTitlebar();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_find_password,null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onShown() {
        // The titlebar is shared with ChangePasswordFrag, which overwrites its title and left
        // button, so they are set again here.
        initTitlebar();
    }
    /********************************************** life cycle **********************************************/



    /******************************************** UI **************************************************/
    private void initTitlebar(){
        titlebar.setTitle( "找回密码");
        titlebar.setLeftButton("返回", getResources().getDrawable(R.drawable.left), new FinishClickListener(this));
    }

    private void requestCode(){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile",phone.getText().toString());
        sendRequest(HttpRequest.HttpMethod.GET,"https://api.service.example/api/cpwd/code",params,new SendCodeCallBack(this));
    }

    final void openChangePassword(){
        ChangePasswordFrag fragment = new ChangePasswordFrag();
        Bundle bundle = new Bundle();
        // Reads the phone field now, after verification succeeded, as the number for the password
        // change.
        bundle.putString("mobile",phone.getText().toString());
        fragment.setArguments(bundle);
        activity.addFragment(fragment);
        resetCountdown("获取验证码");
    }

    void resetCountdown(String text){
        // The null check covers a reset when no countdown was ever started; shutdown stops further
        // CountdownTask runs.
        if(scheduler!=null&&!scheduler.isShutdown()){
            scheduler.shutdown();
        }
        counting = false;
        scheduler = null;
        countdown = 60;
        codeButton.setText(text);

    }

    /**
     * Built on the thread that constructs the fragment, so CountdownHandlerCallback runs there
     * rather than on the scheduler thread.
     */
    Handler handler = new Handler(new CountdownHandlerCallback(this));


    /******************************************** UI **************************************************/

    /******************************************** clickListener **************************************************/


    @OnClick(R.id.get_code)
    public void getCode(View view){
        //点击后 判断 是否有其他线程正在计时
        //没有则开始获取
        //有则不处理
        if(counting){
            return;
        }
        if(TextUtils.isEmpty(phone.getText())){
            T.showShort(context,"手机号不能为空");
        }else{
            // The request goes out before the timer starts; a reply code other than 200 makes
            // SendCodeCallBack reset the timer.
            requestCode();
            counting = true;
            scheduler = Executors.newScheduledThreadPool(1);
            // Initial delay 0 makes the first tick immediate: the button shows 59 at once and
            // reaches 0 about 59 seconds later.
            scheduler.scheduleAtFixedRate(new CountdownTask(this),0,1, TimeUnit.SECONDS);
        }
    }

    @OnClick(R.id.next)
    public void next(View view){

        if(TextUtils.isEmpty(phone.getText())){
            T.showLong(context, "手机号码不能为空");
            return;
        }
        if(TextUtils.isEmpty(code.getText())){
            T.showLong(context, "验证码不能为空");
            return;
        }

        activity.showLoading("正在验证……");
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile",phone.getText().toString());
        params.addBodyParameter("code",code.getText().toString());
        // Same path as requestCode, but a POST with mobile and code, which verifies the code.
        sendRequest(HttpRequest.HttpMethod.POST,"https://api.service.example/api/cpwd/code",params,new VerifyCodeCallBack(this));
    }

    /******************************************** clickListener **************************************************/


}
