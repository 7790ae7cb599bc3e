/*
 * Handles a tap on a body tag row so that at most one body tag stays in the adapter's
 * singleSelectedTags map, keyed by tag name. The tapped row's icon is updated to match.
 */
package com.norrevan.pengqiao.usertag;

import android.view.View;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.json.user.Tag;

class SingleTagClickListener implements View.OnClickListener {
    final UserTagSelectAdapter adapter;
    final Tag tag;
    final TagViewHolder holder;

    SingleTagClickListener(UserTagSelectAdapter adapter, Tag tag, TagViewHolder holder) {
        this.adapter = adapter;
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //移除选择
        if (this.adapter.singleSelectedTags.containsKey(this.tag.name)) {
            this.holder.icon.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.img_uncheck2));
            this.adapter.singleSelectedTags.remove(this.tag.name);
        } else if (this.adapter.singleSelectedTags.size() >= 1){
            this.adapter.singleSelectedTags.clear();
            this.adapter.singleSelectedTags.put(this.tag.name,this.tag);
            this.adapter.notifyDataSetChanged();
        }else{
            this.holder.icon.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.img_checkbox));
            this.adapter.singleSelectedTags.put(this.tag.name,this.tag);
        }
    }


}
