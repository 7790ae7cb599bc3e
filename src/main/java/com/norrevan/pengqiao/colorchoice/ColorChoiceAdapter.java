/*
 * Supplies a list with one row per color string from ColorUtils. Each row's background is the int
 * that ColorUtils maps the string to, and a check mark appears on the row whose mapped color
 * equals the selected one. Rows are recycled through a ColorViewHolder kept in the view's tag.
 */
package com.norrevan.pengqiao.colorchoice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.utils.ColorUtils;
import com.norrevan.pengqiao.utils.L;

import java.util.List;

public class ColorChoiceAdapter extends BaseAdapter {
    private List<String> colors;
    private ColorUtils colorUtils;
    private Context context;
    private String selectedColor;

    public ColorChoiceAdapter(Context context) {
        this.context = context;
        this.colorUtils = new ColorUtils();
        this.colors = this.colorUtils.getColor();
    }

    /**
     * Stores the choice and calls notifyDataSetChanged so the visible rows rebind and the check
     * mark moves to the new value.
     */
    public void setSelectedColor(String selectedColor){
        this.selectedColor = selectedColor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.colors.size();
    }

    @Override
    public Object getItem(int i) {
        return this.colors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        ColorViewHolder holder = null;

        String color = (String) this.getItem(i);
        L.i(color);
        final int realColor = colorUtils.getColor(color);
        L.i(realColor + "");
        // A null view means there is nothing to recycle, so item_color is inflated and its child
        // views are cached in a holder. Otherwise the holder stored in the tag is reused.
        if(view == null){
            convertView = View.inflate(this.context, R.layout.item_color, null);
            holder = new ColorViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.text);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.check_mark);
            convertView.setTag(holder);
        }else{
            holder = (ColorViewHolder) convertView.getTag();
        }

        convertView.setBackgroundColor(realColor);

        // When nothing is selected yet, a fixed default is written into the field, so after the
        // first bind selectedColor is never null.
        if(this.selectedColor == null){
            this.selectedColor = "E91219";
        }
        // Mapped ints are compared rather than strings, so two strings that map to the same color
        // both show the mark.
        if(realColor == this.colorUtils.getColor(this.selectedColor)){
            holder.checkMark.setVisibility(View.VISIBLE);
        }else{
            holder.checkMark.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
