/*
 * On a tap, toggles a person tag in the adapter's multiSelectedTags map, keyed by tag name. The
 * map is capped at four entries, and the row's icon switches between checked and unchecked.
 */
package com.norrevan.pengqiao.usertag;

import android.view.View;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.json.user.Tag;
import com.norrevan.pengqiao.utils.T;

class TagToggleListener implements View.OnClickListener {
    final UserTagSelectAdapter adapter;
    final Tag tag;
    final TagViewHolder holder;

    TagToggleListener(UserTagSelectAdapter adapter, Tag tag, TagViewHolder holder) {
        this.adapter = adapter;
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //移除选择
        if (this.adapter.multiSelectedTags.containsKey(this.tag.name)) {
            this.holder.icon.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.img_uncheck2));
            this.adapter.multiSelectedTags.remove(this.tag.name);
        } else if (this.adapter.multiSelectedTags.size() >= 4){
            T.showLong(this.adapter.context, "个人标签最多选择4个");
        }else{
            this.holder.icon.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.img_checkbox));
            this.adapter.multiSelectedTags.put(this.tag.name,this.tag);
        }
    }


}
