/*
 * Shows the current user's chat sessions in a list with an empty notice, reading them from
 * ChatManager by the mobile number that ConfigUtil stores. The constructor registers a
 * ChatSessionObserver on ChatSessionProvider.CONTENT_URI and its descendants. Whenever the
 * provider reports a change, that observer reloads the sessions into the same adapter, and destroy
 * must be called to unregister it. Tapping a row opens the chat and a long press offers deletion;
 * both go through listener classes that read this page's package-private fields.
 */
package com.norrevan.pengqiao.page;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.adapter.ChatSessionAdapter;
import com.norrevan.pengqiao.base.BaseView;
import com.norrevan.pengqiao.data.ChatManager;
import com.norrevan.pengqiao.db.ChatSessionProvider;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ChatListPage extends BaseView {

    @ViewInject(R.id.chat_session_list)
    private ListView chatListView;
    @ViewInject(R.id.chat_list_is_empty)
    TextView emptyView;
    ChatSessionAdapter chatAdapter;
    ChatManager chatSessionDao;
    private Titlebar titlebar;
    private MainActivity mainActivity;
    /**
     * Built in a field initializer, so it exists before the constructor registers it; its Handler
     * belongs to the thread that creates the page, and change callbacks are delivered there.
     */
    ContentObserver sessionObserver= new ChatSessionObserver(this, new Handler());

    UnreadListener unreadListener;

    public ChatListPage(Context context) {
        super(context);
        chatSessionDao = new ChatManager(context);
        // Registration happens before createView injects the views, so a change reported early
        // finds emptyView and chatAdapter still null, which the observer checks for.
        context.getContentResolver().registerContentObserver(ChatSessionProvider.CONTENT_URI, true, sessionObserver);
    }

    public void setUnreadListener(UnreadListener unreadListener) {
        this.unreadListener = unreadListener;
    }

    /**
     * Unregisters the observer that the constructor registered, when the page goes away.
     */
    public void destroy() {
        context.getContentResolver().unregisterContentObserver(sessionObserver);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.page_message, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        List<ChatSession> sessionsList = new ArrayList<ChatSession>();
        String mobile = ConfigUtil.getMobile(context);
        sessionsList = chatSessionDao.getSessions(mobile);
        if (sessionsList == null || sessionsList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        chatAdapter = new ChatSessionAdapter(context, sessionsList);
        chatListView.setAdapter(chatAdapter);
        chatListView.setOnItemLongClickListener(new ChatSessionLongClickListener(this));
        chatListView.setOnItemClickListener(new ChatSessionClickListener(this));
    }

    @Override
    public void initListeners() {
        // Rereads the sessions each time it is called and pushes them into the existing adapter,
        // which is present only once initData has run.
        List<ChatSession> sessionsList = chatSessionDao.getSessions(
                ConfigUtil.getMobile(context));
        if (sessionsList == null || sessionsList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (chatAdapter != null) {
            chatAdapter.setSessions(sessionsList);
        }
    }

    @Override
    public void loadData() {
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
            titlebar = mainActivity.getTitlebar();
            titlebar.hideLeftButton();
            titlebar.hideRightButton();
            titlebar.setTitle("消息");
        }
    }
}
