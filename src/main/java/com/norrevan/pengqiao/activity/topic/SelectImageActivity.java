package com.norrevan.pengqiao.activity.topic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.image.BucketAdapter;
import com.norrevan.pengqiao.domain.image.AlbumHelper;
import com.norrevan.pengqiao.domain.image.ImageBucket;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Shows the image buckets from AlbumHelper as a grid; tapping one opens ImageGridActivity, and
 * cancel closes the screen. AlbumHelper must be initialized with the application context before
 * loadBuckets asks it for buckets. The injection in initTitlebar also fills gridView, so
 * initTitlebar must run before loadBuckets.
 */
public class SelectImageActivity extends Activity
{
    private BucketAdapter bucketAdapter;
    private AlbumHelper albumHelper;
    List<ImageBucket> buckets;
    @ViewInject(R.id.gridview)
    private GridView gridView;
    /**
     * Decoded in loadBuckets and shared statically, so it is null until this activity has been
     * created once.
     */
    public static Bitmap defaultBitmap;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    private void loadBuckets()
    {
        // BucketClickListener reads the bucket at the tapped position from this list, so the list
        // and the adapter must stay in the same order.
        buckets = albumHelper.getImagesBucketList(false);
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.album_default_bitmap);
        bucketAdapter = new BucketAdapter(getApplicationContext(), buckets);
        gridView.setAdapter(bucketAdapter);
        gridView.setOnItemClickListener(new BucketClickListener(this));
    }

    private void initTitlebar()
    {
        ViewUtils.inject(this);
        titlebar.setTitle("\u76f8\u518c");
        titlebar.setRightButton("\u53d6\u6d88", null, new CancelClickListener(this));
        titlebar.hideLeftButton();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image);
        //获取相册帮助类
        albumHelper = AlbumHelper.getHelper();
        albumHelper.init(getApplicationContext());
        initTitlebar();
        loadBuckets();
    }
}
