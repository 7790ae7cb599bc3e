/*
 * Lets the user pick hobbies from a server list and save the chosen set. initData caches the
 * ProfileActivity and sets up its title bar. When the network is up it also sends a GET, and
 * HobbyLoadCallback passes that response to onHobbiesLoaded. onHobbiesLoaded builds an
 * InterestAdapter with the user's current hobbies from the activity's PersonalCenter preselected.
 * The confirm button calls saveHobbies, which posts the selection as one comma-joined string;
 * HobbySaveCallback then updates PersonalCenter and pops the back stack.
 */
package com.norrevan.pengqiao.fragment.profile.hobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ProfileActivity;
import com.norrevan.pengqiao.interest.InterestAdapter;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.bean.HobbyInfo;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AddHobbyFrag extends BaseFragment {

    /**
     * Package-private so the load and save callbacks can show and hide loading on the activity.
     */
    ProfileActivity profileActivity;
    @ViewInject(R.id.setting_interests_listview)
    private ListView listView;

    private Titlebar titlebar;
    /**
     * Stays null until onHobbiesLoaded receives a code 200 response; saveHobbies checks for that.
     */
    private InterestAdapter hobbyAdapter;

    @ViewInject(R.id.activity_network_tip)
    private TextView networkTip;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view= View.inflate(context, R.layout.frag_add_hobby, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        profileActivity = (ProfileActivity) getActivity();
        titlebar = profileActivity.getTitlebar();
        initTitlebar();
        loadHobbies();
    }

    private void loadHobbies() {
        // When offline, only the tip is shown and no request is sent, so the list stays empty and
        // hobbyAdapter stays null.
        if (!NetUtil.networkConnected(context)) {
            networkTip.setVisibility(View.VISIBLE);
        } else {
            networkTip.setVisibility(View.INVISIBLE);
            profileActivity.showLoading("正在加载");
            RequestParams params = new RequestParams();
            // The same set_hobby path serves both this GET load and the POST in saveHobbies.
            sendRequest(HttpRequest.HttpMethod.GET, "https://api.app.example/api/person/set_hobby", params, new HobbyLoadCallback(this));
        }
    }

    private void initTitlebar() {
        titlebar.setTitle("添加兴趣爱好");
        titlebar.setLeftButton("返回", context.getResources().getDrawable(R.drawable.ic_arrow_back), new HobbyBackListener(this));
        titlebar.setRightButton("确认", null, new SaveClickListener(this));
    }

    final void saveHobbies() {
        // The indicator is shown before the null check, so the else branch must hide it again.
        profileActivity.showLoading("正在保存");
        if (hobbyAdapter != null) {
            List<String> selected = hobbyAdapter.getSelected();
            StringBuilder builder = new StringBuilder();
            // Each item gets a leading comma, so [a, b] builds ",a,b" and the trim below leaves
            // "a,b". With nothing selected the builder stays empty, the delete changes nothing,
            // and an empty string is sent.
            for (String sel : selected) {
                builder.append(",").append(sel);
            }
            // drop the leading comma
            builder.delete(0, 1);
            RequestParams params = new RequestParams();
            params.addBodyParameter("sessionid", ConfigUtil.getSession(context));
            params.addBodyParameter("hobbys", builder.toString());
            // The selected list goes to the callback so it can become PersonalCenter's hobby list
            // after a successful save.
            sendRequest(HttpRequest.HttpMethod.POST, "https://api.app.example/api/person/set_hobby", params, new HobbySaveCallback(this, selected));
        } else {
            T.showLong(context, "保存失败");
            profileActivity.hideLoading();
        }
    }

    void onHobbiesLoaded(ResponseInfo<String> info) {
        HobbyInfo hobbyInfo = gson.fromJson(info.result, HobbyInfo.class);
        // Only code 200 is handled; any other code leaves the list and hobbyAdapter unchanged and
        // shows nothing.
        switch (hobbyInfo.code) {
            case 200:
                List<String> loaded = hobbyInfo.data;
                PersonalCenter personalCenter = profileActivity.getPersonalCenter();
                List<String> hobbys = personalCenter.data.hobbys;
                // The current hobbies are copied into a new list, or an empty list when null, so
                // the adapter never holds PersonalCenter's own list object.
                hobbyAdapter = new InterestAdapter(loaded, hobbys == null ? new ArrayList<String>() : new ArrayList<String>(hobbys), context);
                listView.setAdapter(hobbyAdapter);
                break;
        }
    }

}
