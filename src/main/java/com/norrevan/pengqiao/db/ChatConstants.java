/*
 * getRequiredColumns returns the shared array itself, so a caller that changes it changes it for
 * everyone.
 */
package com.norrevan.pengqiao.db;

/**
 * Columns of the message table that every insert through ChatProvider must carry.
 */
public class ChatConstants {

	private static final String[] REQUIRED_COLUMNS = { "account", "jid", "date" };

	public static String[] getRequiredColumns() {
		return REQUIRED_COLUMNS;
	}

}
