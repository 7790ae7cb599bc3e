/*
 * black is public and filled from outside, while owner is package-private and final.
 */
package com.norrevan.pengqiao.domain.json.friend;

import java.util.List;

/**
 * Holds the blacklist entries. owner is the response given at construction.
 */
public class BlackListData {

	final BlackListInfo owner;
	public List<Black> black;

	public BlackListData(BlackListInfo info) {
		owner = info;
	}
}
