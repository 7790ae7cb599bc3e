/*
 * Toggles one interest tag in the adapter's selected list and updates the row icon immediately.
 * Adding is refused once six tags are chosen, but removing always works.
 */
package com.norrevan.pengqiao.interest;

import android.view.View;
import android.view.View.OnClickListener;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.utils.T;

class InterestClickListener implements OnClickListener {
	final InterestAdapter adapter;
	final String tag;
	final InterestViewHolder holder;

	InterestClickListener(InterestAdapter adapter, 
			String tag, InterestViewHolder holder) {
		this.adapter = adapter;
		this.tag = tag;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selected.contains(tag)) {
			holder.icon.setImageDrawable(adapter.context.getResources()
					.getDrawable(R.drawable.ic_interest_unselect));
			this.adapter.selected.remove(tag);
		} else {
			// 兴趣爱好只允许6个
			if (this.adapter.selected.size() >= 6) {
				T.showLong(adapter.context, "兴趣爱好最多选择6个");
				return;
			}
			holder.icon.setImageDrawable(adapter.context.getResources()
					.getDrawable(R.drawable.ic_interest_selected));
			this.adapter.selected.add(tag);
		}
	}
	
}
