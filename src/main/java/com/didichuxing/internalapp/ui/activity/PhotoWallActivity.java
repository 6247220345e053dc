package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.adapter.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The images of one folder (extra folderPath) to tick, at most upload_image_max of them. The done
 * button shows while some are ticked and sends their paths back to the web page.
 */
public class PhotoWallActivity extends BaseActivity {
    boolean hasPhotos;
    int selectedCount;
    private ArrayList<String> paths;
    private ImageGridAdapter adapter;
    private View doneButton;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        doneButton = findViewById(R.id.toolbar_right_btn);
        doneButton.setOnClickListener(new PhotoWallClickListener(this));
        loadPhotos();
    }

    /**
     * Started again from the album with another folder: shows that folder with nothing ticked.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadPhotos();
    }

    private void loadPhotos() {
        String folderPath = getIntent().getStringExtra("folderPath");
        paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.DATA + " like ?",
                new String[]{folderPath + File.separator + "%"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // only this folder's own images, not those of its subfolders
                if (folderPath.equals(new File(path).getParent())) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        adapter = new ImageGridAdapter(this, paths, getIntent().getIntExtra("upload_image_max", 9), new PhotoWallHandler(this));
        ((GridView) findViewById(R.id.photo_wall_grid)).setAdapter(adapter);
        hasPhotos = false;
        selectedCount = 0;
        invalidateOptionsMenu();
    }

    /**
     * The ticked images' paths, in the order they were ticked.
     */
    ArrayList<String> getPhotoList() {
        ArrayList<String> list = new ArrayList<>();
        for (Integer position : adapter.getCheckedStates().keySet()) {
            list.add(paths.get(position));
        }
        selectedCount = list.size();
        return list;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        doneButton.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Hands the ticked paths to the web page as "code" 100 and "paths".
     */
    void finishSelection() {
        Intent intent = new Intent(this, HomeAppWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("code", 100);
        intent.putStringArrayListExtra("paths", getPhotoList());
        startActivity(intent);
        finish();
    }
}
