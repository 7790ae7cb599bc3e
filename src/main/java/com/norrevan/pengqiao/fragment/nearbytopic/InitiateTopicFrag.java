/*
 * Screen for starting a topic, centred on a grid of photos held in the static PhotoSelection
 * store. initData wires the title bar: its cancel button pops the back stack and clears the
 * selection, and its publish button opens an action sheet offering camera or gallery, as does
 * tapping the grid cell after the last photo. A camera capture writes to a timestamped file whose
 * path waits in photoPath until onActivityResult appends it to PhotoSelection.paths. The adapter
 * is refreshed in onResume so returning from the camera, picker or viewer shows the current
 * selection. createView must run before initData, which uses the injected grid.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.NearbyTopicActivity;
import com.norrevan.pengqiao.activity.topic.SelectImageActivity;
import com.norrevan.pengqiao.adapter.photo.PhotoGridAdapter;
import com.norrevan.pengqiao.adapter.image.PhotoSelection;
import com.norrevan.pengqiao.base.BaseFragment;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.Titlebar;
import com.norrevan.pengqiao.widget.dialog.ActionSheetDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

public class InitiateTopicFrag extends BaseFragment
{
    NearbyTopicActivity activity;
    private Titlebar titlebar;
    private View.OnClickListener cancelListener;
    private View.OnClickListener publishListener;
    /**
     * Path the camera was told to write; set in openCamera and read in onActivityResult, so only
     * the latest capture request is remembered.
     */
    private String photoPath = "";

    @ViewInject(R.id.inittopic_photogrid)
    private GridView photoGrid;
    private PhotoGridAdapter photoAdapter;

    /**
     * Builds a two-item sheet whose first item opens the camera and whose second opens the picker.
     */
    final void showPhotoSheet()
    {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).createDialog();
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new CameraSheetCallback(this));
        dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new GallerySheetCallback(this));
        dialog.setCancelable(true);
        dialog.setTitle("添加照片");
        dialog.show();
    }

    final void openCamera()
    {
        File sdCardDir = Environment.getExternalStorageDirectory();
        // Captures go into a myimage folder under external storage; mkdir creates only this last
        // level and its result is not checked.
        String path = sdCardDir.toString() + "/myimage/";
        File imageDir = new File(path);
        if (!imageDir.exists())
        {
            imageDir.mkdir();
        }

        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Naming by the current millisecond count gives each capture its own file, e.g. 123456.jpg
        // for a clock reading of 123456.
        File file = new File(imageDir, System.currentTimeMillis() + ".jpg");
        photoPath = file.getPath();
        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Request code 0 is the value onActivityResult matches to accept the capture.
        startActivityForResult(it, 0);
    }

    final void openGallery()
    {
        // No result is requested; picked images only reach the grid through the
        // photoAdapter.update() call in onResume.
        startActivity(new Intent(activity.getApplicationContext(), SelectImageActivity.class));
    }

    @Override
    public void initData()
    {
        // Empties the shared selection first, since PhotoSelection is static and may still hold
        // photos from an earlier visit.
        clearPhotoSelection();

        cancelListener = new CancelClickListener(this);
        publishListener = new PhotoSheetClickListener(this);

        // The cast means this fragment only works inside NearbyTopicActivity; the package's
        // listeners also read this field.
        activity = (NearbyTopicActivity) context;
        titlebar = activity.getTitlebar();
        titlebar.setTitle("发起话题");
        titlebar.setLeftButton("取消", null, cancelListener);
        titlebar.setRightButton("发布", null, publishListener);

        photoAdapter = new PhotoGridAdapter(activity);
        photoAdapter.update();
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
    }

    public void clearPhotoSelection()
    {
        L.i("bmp-size:" + PhotoSelection.bitmaps.size());
        L.i("drr-size:" + PhotoSelection.paths.size());

        PhotoSelection.clear();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_inittopic, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        clearPhotoSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // camera capture; at most nine photos are kept
            case 0:
                // With 8 paths held, a successful capture raises the count to 9; from then on
                // further captures are ignored, as are cancelled ones.
                if (PhotoSelection.paths.size() < 9 && resultCode == Activity.RESULT_OK)
                    PhotoSelection.paths.add(photoPath);
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-reads PhotoSelection so photos added by the camera or the picker appear when the
        // screen returns.
        photoAdapter.update();
    }

    @Override
    public void onDestroy()
    {
        photoAdapter.update();
        super.onDestroy();
    }

}
