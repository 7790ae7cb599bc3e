/*
 * A singleton created on first use that caches one album list; init must run before the first
 * read, because the query uses its context. getImagesBucketList returns the cached list unless
 * refresh is set or nothing is cached, in which case it queries MediaStore again.
 */
package com.norrevan.pengqiao.domain.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the images of MediaStore and groups them by album (bucket display name).
 */
public class AlbumHelper {

	/**
	 * Created on the first getHelper call, with no synchronisation.
	 */
	private static AlbumHelper instance;

	private Context context;
	private List<ImageBucket> buckets;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Binds the helper to a context and drops albums read before, so the next list is read anew.
	 */
	public void init(Context context) {
		this.context = context;
		buckets = null;
	}

	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || buckets == null) {
			buckets = readBuckets();
		}
		return buckets;
	}

	private List<ImageBucket> readBuckets() {
		// A LinkedHashMap keeps the albums in the order in which the query returned their first
		// images.
		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		// No selection and no sort order, so every external image is read, in the provider's
		// default order.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		// A null cursor gives an empty list rather than an error.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				item.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				// Albums are keyed by display name only, so two folders with the same name merge
				// into one bucket.
				ImageBucket bucket = map.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					map.put(name, bucket);
				}
				bucket.imageList.add(item);
				// Kept equal to the list size after every add: the third image of an album sets
				// count to 3.
				bucket.count = bucket.imageList.size();
			}
			cursor.close();
		}
		return new ArrayList<ImageBucket>(map.values());
	}
}
