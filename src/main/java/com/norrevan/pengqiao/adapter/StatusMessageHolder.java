/*
 * Adds the send-status text view to the base message holder.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.TextView;

public class StatusMessageHolder extends BaseMessageHolder {
	// 消息状态：发送进度、已发送、发送失败
	public TextView statusView;
}
