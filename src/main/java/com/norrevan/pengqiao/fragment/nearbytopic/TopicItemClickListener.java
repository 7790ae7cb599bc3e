package com.norrevan.pengqiao.fragment.nearbytopic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.domain.json.topic.Topic;

class TopicItemClickListener implements AdapterView.OnItemClickListener
{
    NearbyTopicListFrag owner;

    TopicItemClickListener(NearbyTopicListFrag nearbyTopicListFrag)
    {
        owner = nearbyTopicListFrag;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        Topic topic = (Topic) owner.topicAdapter.getItem(position);
        // NearbyTopicChat.initData reads these keys back.
        Bundle bundle = new Bundle();
        bundle.putString("name", topic.name);
        bundle.putString("jid", topic.getRoomJid());

        // The Bundle goes to setArguments before the shared chatFragment is added. The chat screen later
        // reads it through chatFragment.getArguments().
        owner.activity.chatFragment.setArguments(bundle);
        owner.activity.addFragment(owner.activity.chatFragment);
    }
}
