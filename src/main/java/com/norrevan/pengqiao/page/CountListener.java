/*
 * Receives the number of pending friend requests that FriendPage reports.
 */
package com.norrevan.pengqiao.page;

public interface CountListener {
    public void onCountChanged(int count);
}
