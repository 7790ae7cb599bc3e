/*
 * On a long press, shows a cancellable dialog titled with the session's nickname and a single "删除"
 * item, which DeleteSessionListener handles for that session.
 */
package com.norrevan.pengqiao.page;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.domain.bean.message.ChatSession;

class ChatSessionLongClickListener implements
        AdapterView.OnItemLongClickListener {
    ChatListPage chatListPage;

    ChatSessionLongClickListener(ChatListPage chatListPage) {
        this.chatListPage = chatListPage;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        final ChatSession session = (ChatSession) chatListPage.chatAdapter.getItem(position);
        AlertDialog dialog = new AlertDialog.Builder(chatListPage.context)
                .setTitle(session.getNickname())
                .setItems(new String[]{"删除"},
                        new DeleteSessionListener(this, session))
                .setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning true marks the long press as consumed, so the list does not also deliver the
        // item click that would open the chat.
        return true;
    }

}
