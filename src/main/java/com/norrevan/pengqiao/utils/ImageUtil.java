/*
 * Two-pass image decode: first the bounds, then the pixels at a reduced scale.
 */
package com.norrevan.pengqiao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image loading.
 */
public class ImageUtil {

	/**
	 * Decodes the image at path, subsampled by the smallest power of two that makes it fit within
	 * maxWidth x maxHeight.
	 */
	public static Bitmap compressBySize(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode fills in only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Example: 4000x3000 into 1080x1080 tries 1, 2 and 4; at 4 the image is 1000x750 and fits,
		// so the sample size is 4.
		while (options.outWidth / sampleSize > maxWidth
				|| options.outHeight / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
