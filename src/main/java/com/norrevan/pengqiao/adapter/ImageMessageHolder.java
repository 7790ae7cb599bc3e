/*
 * Status message holder with an extra image view for picture messages.
 */
package com.norrevan.pengqiao.adapter;

import android.widget.ImageView;

public class ImageMessageHolder extends StatusMessageHolder {
	public ImageView image;
}
