/*
 * Second step of password recovery: it collects a new password twice and posts it with the mobile
 * number handed over in the arguments. initData binds to the hosting FindPasswordActivity and
 * takes over its shared titlebar. createView inflates the layout and lets xUtils inject the fields
 * and the @OnClick handler. next validates input, shows the loading overlay and sends the request.
 * ChangePasswordCallBack then reads activity, context and gson back from this fragment. On
 * success, the only button of the dialog finishes the whole activity.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.FindPasswordActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ChangePasswordFrag extends BaseFragment{
    /**
     * Package-private so the callback and listener classes can reach hideLoading and finish.
     */
    FindPasswordActivity activity;
    private Titlebar titlebar;
    @ViewInject(R.id.password)
    private EditText password;
    @ViewInject(R.id.confirm_password)
    private EditText confirmPassword;

    /**************************************************** life cycle ****************************************************/
    @Override
    public void initData() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (FindPasswordActivity) getActivity();
        titlebar = activity.getTitlebar();
        initTitlebar();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_change_password,null);
        ViewUtils.inject(this, view);
        return view;
    }
    /**************************************************** life cycle ****************************************************/




    /**************************************************** UI ****************************************************/
    private void initTitlebar(){
        titlebar.setTitle("密码重设");
        // Replaces the label and action that FindPasswordFrag set on the same titlebar; back now
        // pops the back stack.
        titlebar.setLeftButton("返回", getResources().getDrawable(R.drawable.left), new BackClickListener(this));
    }

    final void showSuccessDialog(){
        MessageDialog messageDialog = new MessageDialog(context).createDialog();
        // Not cancelable, so the dialog closes only through its button, which ends the activity.
        messageDialog.setMessage("密码修改成功,请牢记您的密码").setCancelButton("知道了", new DialogConfirmListener(this, messageDialog)).setCancelable(false).show();
    }

    /**************************************************** UI ****************************************************/


    /**************************************************** clickListener ****************************************************/

    @OnClick(R.id.change_password)
    public void next(View view){
        if(TextUtils.isEmpty(password.getText())){
            T.showLong(context,"密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(confirmPassword.getText())){
            T.showLong(context, "密码不能为空");
            return;
        }
        // TextUtils.equals compares the characters, so two distinct Editable objects holding the
        // same text count as equal.
        if(!TextUtils.equals(password.getText(),confirmPassword.getText())){
            T.showLong(context, "两次密码不一致");
            return;
        }

        activity.showLoading("正在提交……");

        RequestParams params = new RequestParams();
        // Requires the arguments Bundle set by FindPasswordFrag.openChangePassword; getArguments()
        // is null if the fragment is created any other way.
        params.addBodyParameter("mobile",getArguments().getString("mobile"));
        params.addBodyParameter("new_pwd",password.getText().toString());
        params.addBodyParameter("new_pwd_again",confirmPassword.getText().toString());
        sendRequest(HttpRequest.HttpMethod.POST, "https://api.service.example/api/cpwd/change", params, new ChangePasswordCallBack(this));
    }
    /**************************************************** clickListener ****************************************************/
}
