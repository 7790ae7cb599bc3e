/*
 * Receives the total unread message count after each chat session change.
 */
package com.norrevan.pengqiao.page;

public interface UnreadListener {
    public void onUnreadChanged(int count);
}
