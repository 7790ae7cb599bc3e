// Stands in for the xUtils library class BitmapUtils: shows an image file in an ImageView, sampled down.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/** The callers pass local file paths; a missing or unreadable file leaves the view as it is. */
public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * Decodes a local file on the calling thread without caching; xUtils' display loads in the
     * background, caches bitmaps and also takes URLs.
     */
    public void display(ImageView imageView, String path) {
        if (path == null) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // the view's size if laid out, else the screen's longer side
        int maxSide = Math.max(imageView.getWidth(), imageView.getHeight());
        if (maxSide <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
