// Stands in for the xUtils library class BitmapUtils: shows a local or http(s) image in an ImageView, sampled down.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Local paths, file:// and content:// are decoded at once; http(s) is loaded on a worker thread. */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-bitmap");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(final ImageView imageView, final String uri) {
        if (imageView == null || uri == null || uri.length() == 0) {
            return;
        }
        final int maxSide = maxSide(imageView);
        String lower = uri.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            POOL.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(download(uri), maxSide);
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            });
            return;
        }
        byte[] data;
        if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
            data = readContent(uri);
        } else {
            data = readFile(lower.startsWith("file://") ? Uri.parse(uri).getPath() : uri);
        }
        Bitmap bitmap = decode(data, maxSide);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** The view's size if laid out, else the screen's longer side. */
    private int maxSide(ImageView imageView) {
        int side = Math.max(imageView.getWidth(), imageView.getHeight());
        if (side <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            side = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return side > 0 ? side : 1024;
    }

    private static Bitmap decode(byte[] data, int maxSide) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private byte[] readContent(String uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private static byte[] readFile(String path) {
        try {
            return readAll(new java.io.FileInputStream(path));
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path, e);
            return null;
        }
    }

    private static byte[] download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() >= 300) {
                Log.w(TAG, "HTTP " + conn.getResponseCode() + " for " + url);
                return null;
            }
            return readAll(conn.getInputStream());
        } catch (IOException e) {
            Log.w(TAG, "cannot load " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }
}
