/*
 * Full-screen image viewer. The layout comes from the ContentView annotation, and the "uri" extra
 * names the image that BitmapUtils loads into the ImageView. A close button in a dark title bar
 * finishes the activity. Pause and resume are reported to the analytics agent.
 */
package com.norrevan.pengqiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.widget.Titlebar;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.view_image_activity)
public class ViewImageActivity extends Activity {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.imageView)
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the ContentView annotation present, this call also sets the layout, so the views
        // exist before initTitlebar uses them.
        ViewUtils.inject(this);

        initTitlebar();

        BitmapUtils bitmapUtils = new BitmapUtils(this);
        // If the extra is missing, uri is null and is passed to display as is.
        String uri = getIntent().getStringExtra("uri");
        bitmapUtils.display(image, uri);
    }

    private void initTitlebar() {
        titlebar.setTitle(" ");

        titlebar.setLeftButton("关闭",
                getResources().getDrawable(R.drawable.titlebar_close),
                new ViewImageCloseListener(this));

        titlebar.hideRightButton();

        titlebar.setTitleBackgroundColor(getResources().getColor(R.color.color_light_black));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
