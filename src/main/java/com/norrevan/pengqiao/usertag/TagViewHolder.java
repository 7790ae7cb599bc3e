/*
 * Caches the icon and label views of a tag selection row.
 */
package com.norrevan.pengqiao.usertag;

import android.widget.ImageView;
import android.widget.TextView;

class TagViewHolder {
    public ImageView icon;
    public TextView label;
}
