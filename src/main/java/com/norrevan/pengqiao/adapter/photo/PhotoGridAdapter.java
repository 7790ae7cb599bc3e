/*
 * Draws each shared PhotoSelection bitmap in its own item_photo_grid cell, followed by one cell
 * that shows only the add view. update must run after paths grows, so that the new paths are
 * decoded before the grid redraws. It also copies the bitmap count into selectedCount.
 */
package com.norrevan.pengqiao.adapter.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.adapter.image.PhotoSelection;
import com.norrevan.pengqiao.utils.ImageUtil;

/**
 * 发起话题的照片格子adapter: one cell per picked photo, then a trailing add cell whose id equals
 * PhotoSelection.bitmaps.size().
 */
public class PhotoGridAdapter extends BaseAdapter {

	/**
	 * The largest width and height passed to ImageUtil.compressBySize for each photo.
	 */
	private static final int MAX_SIDE = 800;

	private NearbyTopicActivity activity;

	public PhotoGridAdapter(NearbyTopicActivity activity) {
		this.activity = activity;
	}

	/**
	 * Decodes the picked paths that have no bitmap yet, so bitmaps follows paths index by index,
	 * and redraws.
	 */
	public void update() {
		// Starts at the first path with no bitmap: with 2 bitmaps and 5 paths it decodes paths 2,
		// 3 and 4.
		for (int i = PhotoSelection.bitmaps.size(); i < PhotoSelection.paths.size(); i++) {
			PhotoSelection.bitmaps.add(ImageUtil.compressBySize(PhotoSelection.paths.get(i), MAX_SIDE, MAX_SIDE));
		}
		PhotoSelection.selectedCount = PhotoSelection.bitmaps.size();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One more than the photo count, for the add cell: 3 photos give 4 cells.
		return PhotoSelection.bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < PhotoSelection.bitmaps.size() ? PhotoSelection.bitmaps.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo_grid, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_image);
		View add = convertView.findViewById(R.id.photo_add);
		if (position < PhotoSelection.bitmaps.size()) {
			image.setImageBitmap(PhotoSelection.bitmaps.get(position));
			add.setVisibility(View.GONE);
		} else {
			// Clears the recycled image, so the add cell shows no old photo.
			image.setImageBitmap(null);
			add.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
