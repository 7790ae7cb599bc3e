/*
 * Receives a built but unsaved ChatSession once the contact lookup behind it has finished.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.message.ChatSession;

public interface SessionCallback {

	void onSessionReady(ChatSession session);
}
