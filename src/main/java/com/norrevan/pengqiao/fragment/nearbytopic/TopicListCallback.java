/*
 * HTTP callback for the topic list request: on success it parses the string body into
 * TopicListInfo with the owner's gson and shows it.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import com.norrevan.pengqiao.domain.json.topic.TopicListInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TopicListCallback extends RequestCallBack<String>
{
    final NearbyTopicListFrag owner;

    TopicListCallback(NearbyTopicListFrag nearbyTopicListFrag)
    {
        owner = nearbyTopicListFrag;
    }

    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String content = responseInfo.result;
        // A reply that is not valid TopicListInfo JSON makes gson throw here, before showTopics
        // runs.
        TopicListInfo topics = owner.gson.fromJson(content, TopicListInfo.class);
        owner.showTopics(topics);
    }

    public void onFailure(HttpException e, String s)
    {
    }
}
