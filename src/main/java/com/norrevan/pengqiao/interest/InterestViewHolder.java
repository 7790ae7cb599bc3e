/*
 * Caches an interest row's icon and label, kept in the row tag by InterestAdapter.
 */
package com.norrevan.pengqiao.interest;

import android.widget.ImageView;
import android.widget.TextView;

class InterestViewHolder {
	public ImageView icon;
	public TextView label;
}
