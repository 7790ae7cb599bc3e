/*
 * Caches the icon view of one image row and the adapter that created it.
 */
package com.norrevan.pengqiao.colorchoice;

import android.widget.ImageView;

class ImageViewHolder {
    public ImageView image;

    final ImageChoiceAdapter owner;

    ImageViewHolder(ImageChoiceAdapter adapter){
        this.owner = adapter;
    }
}
