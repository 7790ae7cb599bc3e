/*
 * Shows one image per string in the supplied list. Each row is an item_image layout whose icon
 * view gets the drawable that ChoiceImageUtil returns for that string, and rows are recycled
 * through an ImageViewHolder held in the row's tag.
 */
package com.norrevan.pengqiao.colorchoice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.utils.ChoiceImageUtil;

import java.util.List;

public class ImageChoiceAdapter extends BaseAdapter {
    private List<String> images;
    private Context context;
    private ChoiceImageUtil imageUtil;

    /**
     * Keeps the caller's list by reference, so the count and the items follow later changes the
     * caller makes to it.
     */
    public ImageChoiceAdapter(Context context,List<String> images) {
        this.images = images;
        this.context = context;
        this.imageUtil = new ChoiceImageUtil(context);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int i) {
        return this.images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View innerView;
        ImageViewHolder holder = null;
        // The row is inflated and its icon view cached only when the list passes no recycled row.
        if(view == null){
            innerView = View.inflate(this.context,R.layout.item_image,null);
            holder = new ImageViewHolder(this);
            holder.image = (ImageView) innerView.findViewById(R.id.icon);
            innerView.setTag(holder);
        }else{
            innerView = view;
            holder = (ImageViewHolder) innerView.getTag();
        }

        String url = this.images.get(i);

        // The drawable is fetched and set on every bind, recycled rows included, so a reused row
        // takes the image for its new position.
        Drawable image = this.imageUtil.getImage(url);

        holder.image.setImageDrawable(image);

        return innerView;
    }
}
