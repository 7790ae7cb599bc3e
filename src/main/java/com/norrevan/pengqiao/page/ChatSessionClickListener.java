/*
 * Opens ChatActivity for a tapped session, passing its jid and nickname as extras. The row
 * position indexes the page's ChatSessionAdapter directly, so the list must have no header rows
 * for the two to line up.
 */
package com.norrevan.pengqiao.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.activity.ChatActivity;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;

class ChatSessionClickListener implements AdapterView.OnItemClickListener {
    ChatListPage chatListPage;

    ChatSessionClickListener(ChatListPage chatListPage) {
        this.chatListPage = chatListPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatSession session = (ChatSession) chatListPage.chatAdapter.getItem(position);
        Intent intent = new Intent(chatListPage.context, ChatActivity.class);
        intent.putExtra("jid", session.getJid());
        intent.putExtra("nickname", session.getNickname());
        chatListPage.context.startActivity(intent);
    }

}
