package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.PhotoAlbumLVItem;
import com.didichuxing.internalapp.ui.adapter.PhotoAlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The folders holding the device's images, newest first, for the in-house web pages' multi-image
 * picker. A folder opens its images in PhotoWallActivity; closing returns to the web page without
 * images.
 */
public class PhotoAlbumActivity extends BaseActivity {
    int maxUploadCount;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_album;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        setToolbarNavigationIcon(R.drawable.icon_close);
        setNavigationClickListener(new PhotoAlbumBackListener(this));
        maxUploadCount = getIntent().getIntExtra("upload_image_max", 9);
        ArrayList<PhotoAlbumLVItem> albums = loadAlbums();
        ListView listView = (ListView) findViewById(R.id.select_img_listView);
        listView.setAdapter(new PhotoAlbumAdapter(this, albums));
        listView.setOnItemClickListener(new PhotoAlbumItemClickListener(this, albums));
    }

    private ArrayList<PhotoAlbumLVItem> loadAlbums() {
        // folder -> {first image, count}, in the order the newest image of each folder comes
        LinkedHashMap<String, String> firstImages = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String folder = new File(path).getParent();
                if (!firstImages.containsKey(folder)) {
                    firstImages.put(folder, path);
                    counts.put(folder, 0);
                }
                counts.put(folder, counts.get(folder) + 1);
            }
            cursor.close();
        }
        ArrayList<PhotoAlbumLVItem> albums = new ArrayList<>();
        for (String folder : firstImages.keySet()) {
            albums.add(new PhotoAlbumLVItem(folder, counts.get(folder), firstImages.get(folder)));
        }
        return albums;
    }

    /**
     * Back to the web page with no "code" of 100, which it takes as a cancelled pick.
     */
    void navigateToHome() {
        Intent intent = new Intent(this, HomeAppWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }
}
