/*
 * Shows a grid of the images passed in from the album list, lets the user select them through
 * AlbumGridAdapter, and hands the selection back through DoneClickListener. The small listeners in
 * this package hold this activity and read its package-private titlebar, adapter and handler
 * fields, so those fields must be set before the listeners fire. The handler goes to the adapter,
 * and MaxSelectHandler turns its messages into toasts.
 */
package com.norrevan.pengqiao.activity.topic;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.image.AlbumGridAdapter;
import com.norrevan.pengqiao.domain.image.AlbumHelper;
import com.norrevan.pengqiao.domain.image.ImageItem;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ImageGridActivity extends Activity
{
    private AlbumHelper albumHelper;
    @ViewInject(R.id.gridview)
    private GridView gridView;
    @ViewInject(R.id.titlebar)
    Titlebar titlebar;
    private List<ImageItem> imageList;
    AlbumGridAdapter adapter;
    Handler handler = new MaxSelectHandler(this);

    /**
     * Injection must run before initTitlebar and the gridView calls, because both fields stay null
     * until ViewUtils fills them. imageList must already have been read from the intent, since the
     * adapter is built from it.
     */
    private void initGridView()
    {
        ViewUtils.inject(this);
        initTitlebar();
        adapter = new AlbumGridAdapter(getApplicationContext(), imageList, handler);
        //去掉点击图片时的背景色
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
        adapter.setOnSelectCountListener(new ImageSelectCountListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    private void initTitlebar()
    {
        Resources resources = getResources();
        titlebar.setLeftButton("\u8fd4\u56de", resources.getDrawable(R.drawable.icon_back), new BackClickListener(this));
        titlebar.setTitle("\u9009\u62e9\u7167\u7247");
        titlebar.setRightButton("\u5b8c\u6210", null, new DoneClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        // 初始化一个帮助类
        albumHelper = AlbumHelper.getHelper();
        albumHelper.init(getApplicationContext());

        // 获取传递过来的参数
        imageList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
        initGridView();
    }

}
