/*
 * Shows each ImageItem's path as a grid cell through BitmapUtils, marks the cells whose path is in
 * selectedMap, and gives each cell a listener that calls toggle. toggle adds or removes the path,
 * reports the new count to an optional listener and redraws. When the map is already full, it only
 * sends message 0 and changes nothing.
 */
package com.norrevan.pengqiao.adapter.image;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.domain.image.ImageItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册图片格子adapter. Tapping a cell picks or unpicks its image; at most 9 are picked, a 10th
 * pick sends message 0 to the handler instead.
 */
public class AlbumGridAdapter extends BaseAdapter {

	/**
	 * Checked before any add, so the map never holds more than 9 entries.
	 */
	private static final int MAX_SELECT = 9;

	private Context context;
	private List<ImageItem> items;
	private Handler handler;
	private OnSelectCountListener listener;
	private BitmapUtils bitmapUtils;
	/** Picked images, image path → image path, in pick order. */
	public Map<String, String> selectedMap = new LinkedHashMap<String, String>();

	public AlbumGridAdapter(Context context, List<ImageItem> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		bitmapUtils = new BitmapUtils(context);
	}

	public void setOnSelectCountListener(OnSelectCountListener listener) {
		this.listener = listener;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_album_grid, parent, false);
		}
		ImageItem item = items.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.album_image);
		// Cleared first, so a recycled cell does not show the earlier picture while the new one
		// loads.
		image.setImageDrawable(null);
		bitmapUtils.display(image, item.imagePath);
		convertView.findViewById(R.id.album_check).setVisibility(
				selectedMap.containsKey(item.imagePath) ? View.VISIBLE : View.GONE);
		// A fresh listener on each bind ties the tap to this position, since cells are recycled.
		convertView.setOnClickListener(new AlbumCellClickListener(this, position));
		return convertView;
	}

	void toggle(int position) {
		String path = items.get(position).imagePath;
		// The path is the key, so two items that share a path also share one pick.
		if (selectedMap.containsKey(path)) {
			selectedMap.remove(path);
		} else if (selectedMap.size() >= MAX_SELECT) {
			handler.sendEmptyMessage(0);
			return;
		} else {
			selectedMap.put(path, path);
		}
		// The listener is optional and hears the count after both adds and removes.
		if (listener != null) {
			listener.onSelectCountChanged(selectedMap.size());
		}
		notifyDataSetChanged();
	}
}
