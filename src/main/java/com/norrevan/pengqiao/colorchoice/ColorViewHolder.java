/*
 * Holds the check mark and label views of one color row, plus the adapter that created it.
 */
package com.norrevan.pengqiao.colorchoice;

import android.widget.ImageView;
import android.widget.TextView;

public class ColorViewHolder {
    public ImageView checkMark;
    public TextView label;

    final ColorChoiceAdapter owner;

    public ColorViewHolder(ColorChoiceAdapter adapter) {
        this.owner = adapter;
    }
}
