/*
 * Chat screen for one topic inside NearbyTopicActivity. initData takes the topic's name and jid
 * from the arguments stored on the activity's shared chatFragment, titles the bar with that name,
 * and attaches the back and send listeners. createView must run first so the injected message
 * input and send button exist.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.service.XmppService;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NearbyTopicChat extends BaseFragment
{
    NearbyTopicActivity activity;
    Titlebar titlebar;

    View.OnClickListener backListener;

    @ViewInject(R.id.topicchat_message_input)
    EditText messageInput;

    @ViewInject(R.id.topicchat_send_btn)
    Button sendButton;

    String chatName;

    private XmppService xmppService;

    private void setupTitlebar()
    {
        titlebar.setTitle(chatName);
        // backListener must be created before this runs, which initData does just ahead of the
        // call.
        titlebar.setLeftButton("返回", context.getResources().getDrawable(R.drawable.actionbar_back_icon_selector), backListener);
        titlebar.setRightButton("详情", null, null);
    }

    @Override
    public void initData()
    {
        activity = (NearbyTopicActivity) context;
        xmppService = activity.getXmppService();

        titlebar = activity.getTitlebar();

        // Arguments come from activity.chatFragment, not from this fragment;
        // TopicItemClickListener puts name and jid there just before adding the chat screen.
        Bundle bundle = activity.chatFragment.getArguments();
        String chatJid = bundle.getString("jid");
        chatName = bundle.getString("name");
        backListener = new ChatBackClickListener(this);
        setupTitlebar();

        sendButton.setOnClickListener(new SendMessageClickListener(this));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_nearbytopicschat, null);
        ViewUtils.inject(this, view);
        return view;
    }

}
