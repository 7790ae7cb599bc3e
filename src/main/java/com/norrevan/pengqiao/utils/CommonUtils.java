/*
 * Turns a chat message into a short preview string chosen by its type; text bodies are cast to
 * TextMessageBody to get their content.
 */
package com.norrevan.pengqiao.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Chat message helpers.
 */
public class CommonUtils {

	/** A short text for a message: its text for a text message, "[图片]" for an image. */
	public static String getMessageDigest(EMMessage message, Context context) {
		switch (message.getType()) {
		case TXT:
			return ((TextMessageBody) message.getBody()).getMessage();
		case IMAGE:
			return "[图片]";
		// Any other message type gives an empty preview.
		default:
			return "";
		}
	}
}
