/*
 * Holds one blacklist row's child views, kept in the row tag so recycled rows skip lookups.
 */
package com.norrevan.pengqiao.blacklist;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BlacklistViewHolder {
	RelativeLayout layout;
	ImageView avatar;
	TextView nickname;
	TextView unblockButton;
}
