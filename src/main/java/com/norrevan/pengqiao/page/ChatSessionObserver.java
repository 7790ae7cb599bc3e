/*
 * Keeps ChatListPage in step with the session store. On every change it rereads the sessions for
 * the stored mobile number, hands them to the adapter and toggles the empty notice. It then
 * reports ChatManager's total unread count to the page's UnreadListener.
 */
package com.norrevan.pengqiao.page;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.utils.ConfigUtil;

import java.util.List;

class ChatSessionObserver extends ContentObserver {
    ChatListPage chatListPage;

    ChatSessionObserver(ChatListPage chatListPage, Handler handler) {
        super(handler);
        this.chatListPage = chatListPage;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        List<ChatSession> sessions = chatListPage.chatSessionDao.getSessions(ConfigUtil.getMobile(chatListPage.context));
        // The adapter and empty view stay null until the page's view is built and initData runs,
        // but the observer is active from the page's constructor, so both are checked.
        if (chatListPage.chatAdapter != null) {
            chatListPage.chatAdapter.setSessions(sessions);
        }
        if (sessions == null || sessions.isEmpty()) {
            if (chatListPage.emptyView != null) {
                chatListPage.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (chatListPage.emptyView != null) {
                chatListPage.emptyView.setVisibility(View.INVISIBLE);
            }
        }
        if (chatListPage.unreadListener != null) {
            chatListPage.unreadListener.onUnreadChanged(chatListPage.chatSessionDao.getTotalUnreadCount());
        }
    }
}
