/*
 * Shows interest tags, each with a selected or unselected icon. The selected list is shared with
 * each row's InterestClickListener, which edits it in place, so getSelected returns the live
 * choices rather than a snapshot.
 */
package com.norrevan.pengqiao.interest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

import java.util.List;

public class InterestAdapter extends BaseAdapter {

	List<String> items;
	List<String> selected;
	Context context;

	public InterestAdapter(List<String> items, List<String> selected,
			Context context) {
		this.items = items;
		this.selected = selected;
		this.context = context;
	}

	public List<String> getSelected() {
		return this.selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InterestViewHolder holder;
		View view = convertView;

		if (view == null) {
			view = View.inflate(context, R.layout.item_interest, null);

			holder = new InterestViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.interest_icon);
			holder.label = (TextView) view.findViewById(R.id.text);

			view.setTag(holder);
		} else {
			holder = (InterestViewHolder) view.getTag();
		}

		String tag = (String) getItem(position);
		holder.label.setText(tag);

		// Selection is decided by membership in selected, so a recycled view gets the right icon
		// for the tag it now shows. Duplicate tags in items would share one state.
		if (selected.contains(tag)) {
			holder.icon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_interest_selected));
		} else {
			holder.icon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_interest_unselect));
		}

		// The listener receives this row's holder, letting it swap the icon directly without a
		// full refresh.
		view.setOnClickListener(new InterestClickListener(this, tag, holder));

		return view;
	}
}
