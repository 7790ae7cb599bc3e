/*
 * Builds a tag picker list: a header, the person tags, a second header, then the body tags.
 * Selection lives in two caller-supplied maps keyed by tag name. Person tags toggle in
 * multiSelectedTags and body tags in singleSelectedTags, each through its own click listener.
 * getView draws each tag row's icon from those maps, and getSelectedTags gathers both maps into
 * one list.
 */
package com.norrevan.pengqiao.usertag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.bean.user.UserTags;
import com.norrevan.pengqiao.domain.json.user.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserTagSelectAdapter extends BaseAdapter {
    private List<Tag> personTags;
    private List<Tag> bodyTags;
    /**
     * Both selection maps are package-private so the two click listeners can edit them directly.
     */
    Map<String, Tag> singleSelectedTags;
    Map<String, Tag> multiSelectedTags;

    Context context;
    /**
     * Keeps the caller's maps and the UserTags lists by reference, so selections made here are
     * visible to the caller without a copy.
     */
    public UserTagSelectAdapter(Context ctx, UserTags tags,Map<String,Tag> multiSelectedTags,Map<String,Tag> singleSelectedTags){
        this.context = ctx;
        this.singleSelectedTags = singleSelectedTags;
        this.multiSelectedTags = multiSelectedTags;
        this.bodyTags = tags.body_tags;
        this.personTags = tags.person_tags;
    }

    /**
     * Body selection comes first, then person selections, each in its map's iteration order. A tag
     * present in both maps appears twice.
     */
    public List<Tag> getSelectedTags(){
        Set<Map.Entry<String,Tag>> single = this.singleSelectedTags.entrySet();
        Set<Map.Entry<String,Tag>> multi = this.multiSelectedTags.entrySet();

        List<Tag> selectedTags = new ArrayList<>();
        for(Map.Entry<String,Tag> item : single){
            selectedTags.add(item.getValue());
        }
        for(Map.Entry<String,Tag> item :multi){
            selectedTags.add(item.getValue());
        }
        return selectedTags;
    }

    public int getSingleSelectedCount(){
        return this.singleSelectedTags.size();
    }

    public int getMultiSelectedCount(){
        return this.multiSelectedTags.size();
    }
    @Override
    public int getCount() {
        // One header row per section plus all tags: 3 person and 2 body tags give 7 rows.
        return this.bodyTags.size() + this.personTags.size() + 2;
    }

    @Override
    public Object getItem(int i) {
        int type = this.getItemViewType(i);

        Tag tag = null;

        switch (type){
            //个人标签
            case 1:
                tag = this.personTags.get(i - 1);
                break;
            //身材体型
            case 3:
                // Offsets past both headers and the person rows: with 3 person tags, position 5
                // gives bodyTags.get(0).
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
        // Position 0 and position personTags.size()+1 are headers. Everything between them is a
        // person tag and everything after is a body tag; with no person tags, position 1 is the
        // second header.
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
        // Four types keep header rows and toggle rows from being recycled into each other, so the
        // holder read from the tag always has the fields its type needs.
        return 4;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        TagViewHolder holder = null;
        TagViewHolder textHolder = null;

        int type = this.getItemViewType(i);

        if(view == null){
            switch (type){
                case 0:
                case 2:
                    convertView = View.inflate(this.context, R.layout.item_user_tag_select_text,null);
                    textHolder = new TagViewHolder();
                    textHolder.label = (TextView) convertView.findViewById(R.id.label);
                    convertView.setTag(textHolder);
                    break;
                // Types 1 and 3 share the toggle layout, which has both an icon and a label.
                default:
                    holder = new TagViewHolder();
                    convertView = View.inflate(this.context, R.layout.item_user_tag_select_toggle, null);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    holder.label = (TextView) convertView.findViewById(R.id.label);
                    convertView.setTag(holder);
                    break;
            }
        }else{
            switch (type){
                case 0:
                case 2:
                    textHolder = (TagViewHolder) convertView.getTag();
                    break;
                default:
                    holder = (TagViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type){
            case 0:
                textHolder.label.setText("个人标签");
                break;
            case 2:
                textHolder.label.setText("身材体型");
                break;
            //个人标签
            case 1:
                Tag tag = (Tag) this.getItem(i);
                // The icon is set from the map on every bind, because a recycled row would
                // otherwise keep another tag's check state.
                if(this.multiSelectedTags.containsKey(tag.name)){
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_checkbox));
                }else{
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_uncheck2));
                }

                // A new listener on each bind ties the recycled row to its current tag and holder,
                // replacing the listener from its previous position.
                convertView.setOnClickListener(new TagToggleListener(this,tag,holder));
                holder.label.setText(tag.name);
                break;
            //身材体型
            case 3:
                tag = (Tag) this.getItem(i);
                if(this.singleSelectedTags.containsKey(tag.name)){
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_checkbox));
                }else{
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_uncheck2));
                }

                // Body rows use the single-choice listener, whose full rebind on replacement
                // relies on the icon logic just above.
                convertView.setOnClickListener(new SingleTagClickListener(this,tag,holder));
                holder.label.setText(tag.name);
                break;
        }

        return convertView;
    }

}
