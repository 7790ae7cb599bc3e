/*
 * Collects the old password, the new one and its repeat, checks them locally and posts them to the
 * set_pwd endpoint. initData runs on creation and again from onHidden. It caches the hosting
 * ProfileActivity and points the activity's shared title bar at this page's listeners: the right
 * button calls submit through SubmitClickListener, and the left button closes the activity through
 * CloseClickListener. PasswordResetCallback handles the response and reaches back into this
 * fragment for profileActivity, context and newPwdInput.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChangePassword1Frag extends BaseFragment {

    @ViewInject(R.id.old_password_input)
    private EditText oldPwdInput;

    /**
     * Package-private, unlike the other inputs, because PasswordResetCallback rereads it on
     * success to store the new password.
     */
    @ViewInject(R.id.new_password_input)
    EditText newPwdInput;

    @ViewInject(R.id.new_confirm_password_input)
    private EditText confirmPwdInput;

    /**
     * Set in initData; the click listeners and the response callback reach the activity through
     * this field, so it must be set before any click or response arrives.
     */
    ProfileActivity profileActivity;
    private Titlebar titlebar;
    ChangePassword2Frag nextFrag = new ChangePassword2Frag();

    private View.OnClickListener saveClickListener = new SubmitClickListener(this);

    private View.OnClickListener backClickListener = new CloseClickListener(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view =inflater.inflate(R.layout.frag_modify_password1, null);
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        profileActivity = (ProfileActivity) getActivity();
        setupTitlebar();
    }

    @Override
    public void onHidden() {
        // Reruns initData so the shared title bar's buttons again act for this page and not for
        // whichever fragment set them last.
        initData();
    }

    public void setupTitlebar() {
        titlebar = profileActivity.getTitlebar();
        titlebar.setLeftButton("返回", placeholderDrawable, backClickListener);
        titlebar.setTitle("修改密码");
        titlebar.setRightButton("完成", null, saveClickListener);
    }

    @Override
    public void onBackPressed() {
        // Turns the activity's back handling on again; ChangePassword2Frag turns it off with
        // disableBack.
        profileActivity.enableBack();
    }

    final void submit() {
        // Checks stop at the first failure, in this order: empty old password, then either new
        // field empty, then mismatch. For example, old "a", new "b" and confirm "c" shows only the
        // mismatch toast and sends nothing.
        if (TextUtils.isEmpty(oldPwdInput.getText())) {
            T.showLong(context, "密码不能为空");
        } else if (TextUtils.isEmpty(newPwdInput.getText()) || TextUtils.isEmpty(confirmPwdInput.getText())) {
            T.showLong(context, "新密码不能为空");
        } else {
            String old = oldPwdInput.getText().toString();
            String newPwd = newPwdInput.getText().toString();
            String confirm = confirmPwdInput.getText().toString();
            if (!TextUtils.equals(newPwd, confirm)) {
                T.showLong(context, "两次密码不一致!");
            } else {
                // PasswordResetCallback hides this loading indicator on both success and failure.
                profileActivity.showLoading("正在提交");
                RequestParams params = new RequestParams();
                params.addBodyParameter("sessionid", ConfigUtil.getSession(context));
                params.addBodyParameter("old_pwd", old);
                params.addBodyParameter("new_pwd", newPwd);
                // Both new-password fields are sent even though they were already checked to be
                // equal.
                params.addBodyParameter("new_pwd_again", confirm);
                sendRequest(HttpRequest.HttpMethod.POST, "https://api.app.example/api/person/set_pwd", params, new PasswordResetCallback(this));
            }
        }
    }


}
