/*
 * Shows the signed-in user's own profile page: views are filled first from the cached user, then
 * refreshed from a personal-center GET. initData wires the eight section rows to onClick, reads
 * the cached user from UserManager, binds it and starts loadPersonalCenter. PersonalCenterCallback
 * parses the reply and calls bindPersonalCenter, which binds the fresh user and saves it back to
 * the cache. bindUser writes to the fields that ViewUtils.inject fills in createView, so
 * createView has to run before initData. Logout goes through a MessageDialog whose listeners read
 * this fragment's package-private context and mainActivity fields.
 */
package com.norrevan.pengqiao.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.activity.UserHomePageActivity;
import com.norrevan.pengqiao.base.BaseView;
import com.norrevan.pengqiao.data.UserManager;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.domain.json.user.UserModel;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.DensityUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.MessageDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 我的资料
 */
public class MineFragment extends BaseView implements View.OnClickListener {

    @ViewInject(R.id.layout_model)
    private RelativeLayout layoutModel;

    @ViewInject(R.id.image_model)
    private ImageView imageModel;

    @ViewInject(R.id.text_nickname)
    private TextView textNickname;

    @ViewInject(R.id.text_age)
    private TextView textAge;

    @ViewInject(R.id.layout_basic_info)
    private RelativeLayout layoutBasicInfo;
    @ViewInject(R.id.layout_photos)
    private RelativeLayout layoutPhotos;
    @ViewInject(R.id.text_hobbies)
    private TextView textHobbies;
    @ViewInject(R.id.layout_interests)
    private RelativeLayout layoutInterests;
    @ViewInject(R.id.text_tags)
    private TextView textTags;
    @ViewInject(R.id.layout_job)
    private RelativeLayout layoutJob;
    @ViewInject(R.id.layout_education)
    private RelativeLayout layoutEducation;
    @ViewInject(R.id.layout_income)
    private RelativeLayout layoutIncome;
    @ViewInject(R.id.layout_house)
    private RelativeLayout layoutHouse;
    @ViewInject(R.id.layout_car)
    private RelativeLayout layoutCar;

    private Titlebar titlebar;
    /**
     * Set in initData by casting context and again in loadData. The listener classes and
     * PersonalCenterCallback read it, and bindUser uses it for dp conversion.
     */
    MainActivity mainActivity;
    /**
     * Source of the cached current user: read in initData and written in bindPersonalCenter.
     */
    private UserManager userInfoStore;

    /**
     * Null until the cache or the server supplies a user; enterMyPage refuses to open the home
     * page while it is null.
     */
    private User user;// 当前用户
    /**
     * Last parsed server reply. PersonalCenterCallback assigns it even when it is null or carries
     * no data.
     */
    PersonalCenter personalCenter;
    /**
     * Shared with PersonalCenterCallback, which uses it to parse the response body.
     */
    Gson gson = new Gson();

    public MineFragment(Context context) {
        super(context);
    }

    /**
     * 跳转到资料详情页
     * 
     * @param type　个人资料类别
     */
    private void startProfileActivity(int type) {
        Intent intent = new Intent(context, ProfileActivity.class);
        // The section number travels under the TYPE extra; onClick maps the rows to 1 through 8.
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    void bindPersonalCenter(PersonalCenter personalCenter) {// 绑定个人信息
        this.personalCenter = personalCenter;
        // The reply is stored first, so a null reply or one without data still replaces the field,
        // but the views and cache stay untouched.
        if (personalCenter == null || personalCenter.data == null) {
            return;
        }
        ConfigUtil.setNickname(context, personalCenter.data.nickname);
        user = personalCenter.data;
        // Relation is set to 1 before binding and saving, so the cached copy carries it too.
        user.setRelation(1);
        bindUser(user);
        // Saved after binding, so the next initData can show this user from the cache before any
        // network reply.
        userInfoStore.saveUser(user);

    }

    /**
     * Fills nickname, age badge, model tile, hobbies and tags from user; a null user changes
     * nothing. Views whose source list is null or empty keep the text they already had.
     */
    private void bindUser(User user) {
        if (user == null) {
            return;
        }

        textNickname.setText(user.getNickname());

        textAge.setText(user.getAge() + "");
        Drawable male = context.getResources().getDrawable(R.drawable.ic_male);
        // Bounds are set by hand because setCompoundDrawables draws nothing for a drawable whose
        // bounds are empty.
        male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());

        Drawable female = context.getResources().getDrawable(
                R.drawable.ic_female);
        female.setBounds(0, 0, female.getMinimumWidth(),
                female.getMinimumHeight());
        GradientDrawable gradientDrawable;
        // mutate gives this view its own drawable state, so setColor does not recolor other views
        // sharing the resource. The cast requires the layout background to be a GradientDrawable.
        gradientDrawable = (GradientDrawable) layoutModel.getBackground().mutate();
        UserModel userModel = user.getUser_model();
        // Without a model, the tile keeps its previous image and color.
        if (userModel != null) {
            ColorUtils colorUtils = new ColorUtils();
            ChoiceImageUtil choiceImageUtil = new ChoiceImageUtil(context);
            int color_model = colorUtils.getColor(userModel.color);
            Drawable img = choiceImageUtil.getImage(userModel.img);
            imageModel.setImageDrawable(img);
            gradientDrawable.setColor(color_model);
            layoutModel.setBackgroundDrawable(gradientDrawable);

        }

        // 个性标签，取三个，其他用...表示
        List<Tag> tags = user.getTags();
        List<String> hobbys = user.getHobbys();// 爱好
        // Joins at most three hobbies, each with a leading comma, then adds ... if more remain.
        // For example, [a,b,c,d] builds ",a,b,c..." and shows "a,b,c..."; [a,b] shows "a,b".
        if (hobbys != null && !hobbys.isEmpty()) {
            StringBuilder hobby = new StringBuilder();

            for (int i = 0; i < hobbys.size(); i++) {
                String s = hobbys.get(i);
                // Reaching index 3 means a fourth entry exists, so the marker replaces it and
                // everything after it.
                if (i == 3 && hobbys.size() > 3) {
                    hobby.append("...");
                    break;
                }
                hobby.append(",").append(s);
            }

            // The list is non-empty here, so the builder always starts with the comma being
            // removed.
            hobby.delete(0, 1);
            textHobbies.setText(hobby.toString());

        }
        // Same three-entry rule as the hobbies, using each tag's name. For example, tags x,y,z,w
        // show "x,y,z...".
        if (tags != null && tags.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                Tag t = tags.get(i);
                if (i == 3 && tags.size() > 3) {
                    builder.append("...");
                    break;
                }
                builder.append(",").append(t.name);
            }
            builder.delete(0, 1);

            textTags.setText(builder);
        }


        // Any value other than exactly 男, including null, gets the female styling. The chosen
        // value is also stored under the sex preference key.
        if ("男".equals(user.getSex())) {
            textAge.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_male_age));
            textAge.setCompoundDrawables(male, null, null, null);

            // Gap between icon and age text is 2dp converted to pixels against mainActivity, which
            // initData must already have set.
            textAge.setCompoundDrawablePadding(DensityUtil.dip2px(mainActivity,
                    2.0F));
            PreferenceUtils.setPrefString(context, "sex", "男");
        } else {
            textAge.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.bg_female_age));
            textAge.setCompoundDrawables(female, null, null, null);
            textAge.setCompoundDrawablePadding(DensityUtil.dip2px(mainActivity,
                    2.0F));
            textAge.setTextColor(context.getResources().getColor(
                    R.color.pink_red));
            PreferenceUtils.setPrefString(context, "sex", "女");
        }
    }

    /**
     * 获取个人中心
     */
    private void loadPersonalCenter() {
        // Offline, no request is sent and the page keeps showing the cached user.
        if (!NetUtil.networkConnected(context)) {
            return;
        }
        String session = ConfigUtil.getSession(context);
        RequestParams requestParams = new RequestParams();
        // The stored session goes out as the sessionid query parameter; the reply is handled by
        // PersonalCenterCallback.
        requestParams.addQueryStringParameter("sessionid", session);
        sendRequest(HttpRequest.HttpMethod.GET, "https://api.social.example/api/person/index",
                requestParams, new PersonalCenterCallback(this));
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_mine, null);
        // Fills every @ViewInject field from the inflated view and hooks up the @OnClick methods.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The cast is unchecked, unlike in loadData, so a host that is not a MainActivity throws
        // here.
        mainActivity = (MainActivity) context;
        userInfoStore = new UserManager(context);
        layoutBasicInfo.setOnClickListener(this);
        layoutPhotos.setOnClickListener(this);
        layoutInterests.setOnClickListener(this);
        layoutJob.setOnClickListener(this);
        layoutEducation.setOnClickListener(this);
        layoutIncome.setOnClickListener(this);
        layoutHouse.setOnClickListener(this);
        layoutCar.setOnClickListener(this);
        // The cached user is bound first so the page has content while the request is in flight.
        user = userInfoStore.getCurrentUser();
        bindUser(user);// 从缓存中获取数据


        loadPersonalCenter();
    }

    @Override
    public void initListeners() {
        // When both initData and this run, two requests go out, and each reply rebinds the views.
        loadPersonalCenter();// 重新加载
    }

    /**
     * 设置标题栏
     */
    @Override
    public void loadData() {
        // Configures MainActivity's shared title bar; in any other host nothing happens.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
            titlebar = mainActivity.getTitlebar();
            titlebar.hideBackButton();
            titlebar.setTitleText("我的");
            titlebar.hideRightButton();
        }
    }

    @OnClick(R.id.layout_my_page)
    public void enterMyPage(View v) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("mobile", ConfigUtil.getMobile(context));
        // The mobile extra is already set, but the intent is only started once a user is known.
        if (user == null) {
            T.showShort(context, "用户信息正在加载中，请稍后再试");
            return;
        }
        intent.putExtra("uid", user.getUid());
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_logout)
    public void logout(View v) {
        // The dialog instance is handed to CancelDialogListener so cancel can dismiss it; confirm
        // goes to LogoutClickListener.
        MessageDialog dialog = new MessageDialog(context).createDialog();
        dialog.setTitle("确定退出").setCancelable(true).setMessage("您确定要退出应用吗？")
                .setConfirmButton("退出", new LogoutClickListener(this))
                .setCancelButton("取消", new CancelDialogListener(this, dialog))
                .show();
    }

    @Override
    public void onClick(View v) {
        // Each row opens ProfileActivity with its section number: basic info 1, photos 2,
        // interests 3, job 4, education 5, income 6, house 7, car 8. Other ids are ignored.
        switch (v.getId()) {
            case R.id.layout_basic_info:
                startProfileActivity(1);
                break;
            case R.id.layout_photos:
                startProfileActivity(2);
                break;
            case R.id.layout_interests:
                startProfileActivity(3);
                break;
            case R.id.layout_job:
                startProfileActivity(4);
                break;
            case R.id.layout_education:
                startProfileActivity(5);
                break;
            case R.id.layout_income:
                startProfileActivity(6);
                break;
            case R.id.layout_house:
                startProfileActivity(7);
                break;
            case R.id.layout_car:
                startProfileActivity(8);
                break;

            default:
                break;
        }
    }

}
