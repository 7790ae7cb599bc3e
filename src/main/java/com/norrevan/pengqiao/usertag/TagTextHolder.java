/*
 * Caches the single label view of a tag list row.
 */
package com.norrevan.pengqiao.usertag;

import android.widget.TextView;

class TagTextHolder {
    public TextView label;
}
