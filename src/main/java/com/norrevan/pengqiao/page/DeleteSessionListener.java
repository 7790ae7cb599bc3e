/*
 * Deletes the chosen chat session by its jid, through the ChatListPage's ChatManager, when the
 * dialog item is tapped. The which index is ignored because the dialog offers only one item.
 */
package com.norrevan.pengqiao.page;

import android.content.DialogInterface;

import com.norrevan.pengqiao.domain.bean.message.ChatSession;

class DeleteSessionListener implements
        DialogInterface.OnClickListener {
    ChatSessionLongClickListener longClickListener;
    ChatSession session;

    DeleteSessionListener(ChatSessionLongClickListener longClickListener, ChatSession session) {
        this.longClickListener = longClickListener;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        longClickListener.chatListPage.chatSessionDao.deleteSession(session.getJid());
    }
}
