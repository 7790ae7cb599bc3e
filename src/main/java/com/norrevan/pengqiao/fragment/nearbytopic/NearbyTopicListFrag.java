/*
 * Lists topics near the device's last known location. initData sends an HTTP GET with the stored
 * longitude and latitude; TopicListCallback parses the JSON reply with gson and passes it to
 * showTopics, which binds a new TopicAdapter. The title bar's back button finishes the activity,
 * its right button pushes an InitiateTopicFrag, and tapping a row opens the shared chat fragment
 * for that topic. onShown re-applies the title bar because other fragments in the same activity
 * retitle it.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.TopicAdapter;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.domain.json.topic.TopicListInfo;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NearbyTopicListFrag extends BaseFragment
{
    NearbyTopicActivity activity;
    private Titlebar titlebar;
    private View.OnClickListener backListener;
    private View.OnClickListener newTopicListener;

    @ViewInject(R.id.nearby_topic_list_refresh_view)
    SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.topic_list)
    private ListView topicList;

    TopicAdapter topicAdapter;

    private void loadTopics()
    {
        RequestParams params = new RequestParams();
        // Coordinates are sent as decimal strings built by concatenation; getLastLocation is
        // called once per coordinate.
        params.addQueryStringParameter("longitude", ConfigUtil.getLastLocation(activity).getLongitude() + "");
        params.addQueryStringParameter("latitude", ConfigUtil.getLastLocation(activity).getLatitude() + "");

        // Asynchronous: the list stays empty until TopicListCallback succeeds, and its failure
        // handler does nothing.
        sendRequest(HttpMethod.GET, "https://api.app.example/api/topic/list", params, new TopicListCallback(this));
    }

    private void setupTitlebar()
    {
        titlebar.setTitle("附近的话题");
        titlebar.setLeftButton("返回", context.getResources().getDrawable(R.drawable.actionbar_back_icon_selector), backListener);
        titlebar.setRightButton("发起话题", null, newTopicListener);
    }

    void showTopics(TopicListInfo info)
    {
        // Each response gets a fresh adapter, so a new list replaces the old one rather than
        // merging into it.
        topicAdapter = new TopicAdapter(activity, info.getData());
        topicList.setAdapter(topicAdapter);
    }

    @Override
    public void initData()
    {
        activity = (NearbyTopicActivity) context;
        titlebar = activity.getTitlebar();

        backListener = new BackClickListener(this);
        newTopicListener = new NewTopicClickListener(this);

        loadTopics();
        setupTitlebar();
        topicList.setOnItemClickListener(new TopicItemClickListener(this));

        // Two colours are given twice for the four-colour spinner.
        refreshLayout.setColorScheme(
                R.color.material_deep_teal_500,R.color.material_blue_grey_800,
                R.color.material_deep_teal_500,R.color.material_blue_grey_800
        );
        // A pull only runs TopicRefreshListener, which hides the spinner after four seconds
        // without requesting the list again.
        refreshLayout.setOnRefreshListener(new TopicRefreshListener(this));
    }

    @Override
    public void onShown()
    {
        setupTitlebar();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_nearbytopiclist, null);
        ViewUtils.inject(this, view);
        return view;
    }


}
