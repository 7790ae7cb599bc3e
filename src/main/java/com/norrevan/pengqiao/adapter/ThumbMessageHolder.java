/*
 * Base message holder plus a thumbnail image view.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.ImageView;

public class ThumbMessageHolder extends BaseMessageHolder {
	public ImageView thumbnail;
}
