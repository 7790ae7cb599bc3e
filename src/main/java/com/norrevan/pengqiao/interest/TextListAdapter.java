/*
 * Shows a plain list of strings, one per row, reusing the interest row layout but filling only its
 * text view. Views are recycled through a holder stored in the row tag.
 */
package com.norrevan.pengqiao.interest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrevan.pengqiao.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
	List<String> items;
	Context context;

	public TextListAdapter(List<String> items, Context context) {
		this.items = items;
		this.context = context;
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
		TextViewHolder holder;
		View view = convertView;

		if (view == null) {
			// Only the text child of the interest layout is looked up, so its icon stays as the
			// layout defines it.
			view = View.inflate(context, R.layout.item_interest, null);
			holder = new TextViewHolder();
			holder.text = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		} else {
			holder = (TextViewHolder) view.getTag();
		}

		String str = (String) getItem(position);
		holder.text.setText(str);

		return view;
	}
}
