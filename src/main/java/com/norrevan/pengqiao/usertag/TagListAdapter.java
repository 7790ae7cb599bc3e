/*
 * Lays out tags in two sections, each under a header row: first the tags whose parent is "person",
 * then all the others. setTags splits the list into the two section lists. getItemViewType,
 * getItem and getView all derive a row's role from its position and the person count. Header rows
 * and tag rows use different layouts, each with a TagTextHolder cached in the view's tag.
 */
package com.norrevan.pengqiao.usertag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.json.user.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter {
    private List<Tag> tags;
    private Context context;
    private List<Tag> personTags;
    private List<Tag> bodyTags;

    public TagListAdapter(Context context, List<Tag> tags) {
        this.context = context;
        setTags(tags);
    }

    /**
     * Rebuilds both section lists from scratch on every call and notifies observers. A null or
     * empty list leaves both sections empty.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
        this.personTags = new ArrayList<>();
        this.bodyTags = new ArrayList<>();
        if (tags != null && !tags.isEmpty()) {
            for (Tag tag : tags) {
                String parent = tag.getParent();
                // Every tag whose parent is not exactly "person", including a null parent, goes to
                // the body section.
                if ("person".equals(parent)) {
                    this.personTags.add(tag);
                } else {
                    this.bodyTags.add(tag);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two extra rows hold the headers. For the list split in setTags, tags.size() equals the
        // person count plus the body count.
        return this.tags.size() + 2;
    }

    @Override
    public Object getItem(int i) {
        // Header rows (types 0 and 2) have no tag, so they return null.
        int type = this.getItemViewType(i);

        Tag tag = null;

        switch (type){
            //个人标签
            case 1:
                // Position 1 is the first person tag, so one is subtracted for the header row.
                tag = this.personTags.get(i - 1);
                break;
            //身材体型
            case 3:
                // Skips the person rows and both headers: with 2 person tags, position 4 gives
                // bodyTags.get(0).
                tag = this.bodyTags.get(i - this.personTags.size() - 2);
                break;
        }
        return tag;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 person and 3 body tags, position 0 is type 0, positions 1 and 2 are type 1,
        // position 3 is type 2, and positions 4 to 6 are type 3.
        if(position == 0){
            return 0;
        }else if(position <= this.personTags.size()){
            return 1;
        }else if(position == this.personTags.size() + 1){
            return 2;
        }else{
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four values getItemViewType returns, so the list hands back only a recycled
        // row of the same type, which keeps the holder casts below valid.
        return 4;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        TagTextHolder textHolder = null;
        TagTextHolder holder = null;

        int type = this.getItemViewType(i);

        // Both header types share the plain text layout and both tag types share item_tag_text.
        // Only the holder variable differs.
        if(view == null){
            switch (type){
                case 0:
                case 2:
                    convertView = View.inflate(this.context, R.layout.item_tag_plain_text,null);
                    textHolder = new TagTextHolder();
                    textHolder.label = (TextView) convertView.findViewById(R.id.tag_name);
                    convertView.setTag(textHolder);
                    break;
                case 1:
                case 3:
                    convertView = View.inflate(this.context, R.layout.item_tag_text, null);
                    holder = new TagTextHolder();
                    holder.label = (TextView) convertView.findViewById(R.id.tag_name);
                    convertView.setTag(holder);
                    break;
                default:
                    convertView = View.inflate(this.context, R.layout.item_tag_plain_text,null);
                    break;
            }
        }else{
            switch (type){
                case 0:
                case 2:
                    textHolder = (TagTextHolder) convertView.getTag();
                    break;
                case 1:
                case 3:
                    holder = (TagTextHolder) convertView.getTag();
                    break;
                default:
                    convertView = View.inflate(this.context, R.layout.item_tag_plain_text,null);
                    break;
            }
        }
        // Headers get fixed section titles, and tag rows show the name of the tag from getItem.
        switch (type){
            case 0:
                textHolder.label.setText("个人标签");
                break;
            case 1:
            case 3:
                Tag tag = (Tag) this.getItem(i);
                holder.label.setText(tag.getName());
                break;
            case 2:
                textHolder.label.setText("身材体型");
                break;
        }

        return convertView;
    }

}
