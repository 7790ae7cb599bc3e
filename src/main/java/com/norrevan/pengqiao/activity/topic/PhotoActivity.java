package com.norrevan.pengqiao.activity.topic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.adapter.image.ImageFileHelper;
import com.norrevan.pengqiao.adapter.image.PhotoSelection;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Previews the selected photos full screen in a ViewPager and lets the user delete some of them
 * before confirming. onCreate copies the shared PhotoSelection bitmaps, paths and count into local
 * lists, so deletions stay local until enter writes them back and removes the deleted files; exit
 * drops the changes. The bitmaps, paths and pageViews lists stay index-aligned, and currentIndex
 * picks the entry that delete removes.
 */
public class PhotoActivity extends Activity
{
    private List<View> pageViews = null;
    private PhotoPagerAdapter pagerAdapter;
    @ViewInject(R.id.layout_overlay_top_photo)
    private RelativeLayout overlayLayout;
    @ViewInject(R.id.view_pager_photo)
    private ViewPager viewPager;
    /**
     * Starts at 0 and afterwards follows the pager's page-selected callback.
     */
    int currentIndex;
    public int selectedCount;
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> paths = new ArrayList<String>();
    /**
     * File names with no directory or extension, collected by delete and removed from disk only
     * when enter runs.
     */
    public List<String> deletedNames = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    private void addPage(Bitmap bitmap)
    {
        // The list is created lazily, so it stays null when there are no bitmaps and the adapter
        // then counts 0 pages.
        if (pageViews == null)
        {
            pageViews = new ArrayList<View>();
        }
        ImageView imageView = new ImageView(this);
        // Each page fills the pager in both directions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(layoutParams);
        pageViews.add(imageView);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo);
        ViewUtils.inject(this);
        overlayLayout.setBackgroundColor(0x70000000);
        for (int i=0;i<PhotoSelection.bitmaps.size();i++)
        {
            bitmaps.add(PhotoSelection.bitmaps.get(i));
        }
        for (int i=0;i<PhotoSelection.paths.size();i++)
        {
            paths.add(PhotoSelection.paths.get(i));
        }
        selectedCount = PhotoSelection.selectedCount;
        viewPager.setOnPageChangeListener(pageChangeListener);
        for (int i = 0; i < bitmaps.size(); i++)
        {
            addPage(bitmaps.get(i));
        }
        pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The "ID" extra chooses the first page shown and defaults to 0 when it is absent.
        int ID = getIntent().getIntExtra("ID",0);
        viewPager.setCurrentItem(ID);
    }

    @OnClick(R.id.btn_delete_photo)
    public void delete(View view)
    {
        // Deleting the last remaining page clears the shared selection and its files at once and
        // closes the activity without waiting for enter.
        if (pageViews.size() == 1)
        {
            PhotoSelection.bitmaps.clear();
            PhotoSelection.paths.clear();
            PhotoSelection.selectedCount=0;
            ImageFileHelper.clearFiles();
            finish();
        } else
        {
            // Takes the text between the last slash and the last dot, so /a/b/photo12.JPEG gives
            // photo12, which enter later turns back into photo12.JPEG for deletion.
            String fileName = paths.get(currentIndex).substring(paths.get(currentIndex).lastIndexOf("/") + 1, paths.get(currentIndex).lastIndexOf("."));
            bitmaps.remove(currentIndex);
            paths.remove(currentIndex);
            deletedNames.add(fileName);
            selectedCount--;
            // Views are detached and the page list shrunk before the adapter is told. Because the
            // adapter reports every item as gone, the pager rebuilds all pages from the new list.
            viewPager.removeAllViews();
            pageViews.remove(currentIndex);
            pagerAdapter.setPages(pageViews);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_enter)
    public void enter(View view)
    {
            // The local lists replace the shared ones instead of being copied into them, so
            // PhotoSelection then holds the very lists this activity edited.
            PhotoSelection.bitmaps=bitmaps;
            PhotoSelection.paths=paths;
            PhotoSelection.selectedCount=selectedCount;
        for (int i=0;i<deletedNames.size();i++)
        {
            ImageFileHelper.deleteFile(deletedNames.get(i)+".JPEG");
        }
            finish();
    }

    @OnClick(R.id.btn_quit)
    public void exit(View view)
    {
        finish();
    }
}
