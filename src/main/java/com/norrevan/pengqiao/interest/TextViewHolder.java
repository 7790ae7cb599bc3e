/*
 * Caches the text view of a TextListAdapter row, stored in the row tag.
 */
package com.norrevan.pengqiao.interest;

import android.widget.TextView;

class TextViewHolder {
	public TextView text;
}
