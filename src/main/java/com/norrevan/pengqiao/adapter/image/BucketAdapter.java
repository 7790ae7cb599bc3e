/*
 * Inflates item_bucket for each album row and fills in the cover, name and count from the
 * ImageBucket at that position. The bucket list is held by reference, so it must be non-null, and
 * changes to it show after notifyDataSetChanged.
 */
package com.norrevan.pengqiao.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.topic.SelectImageActivity;
import com.norrevan.pengqiao.domain.image.ImageBucket;

import java.util.List;

/**
 * 相册列表adapter: cover (first image, else SelectImageActivity.defaultBitmap), name and count.
 */
public class BucketAdapter extends BaseAdapter {

	private Context context;
	private List<ImageBucket> buckets;
	private BitmapUtils bitmapUtils;

	public BucketAdapter(Context context, List<ImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bucket, parent, false);
		}
		// AlbumHelper sets bucket.count to the list size after each add, so an album of 12 images
		// shows as 12张.
		ImageBucket bucket = buckets.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.bucket_cover);
		// A null or empty image list falls back to the static bitmap from SelectImageActivity,
		// shared by every such row.
		if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
			bitmapUtils.display(cover, bucket.imageList.get(0).imagePath);
		} else {
			cover.setImageBitmap(SelectImageActivity.defaultBitmap);
		}
		((TextView) convertView.findViewById(R.id.bucket_name)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.bucket_count)).setText(bucket.count + "张");
		return convertView;
	}
}
