/*
 * Builds the photo list from the intent, sets a PhotoPreviewAdapter on the ViewPager, and jumps to
 * the requested page. photos and closeListener are package-visible for the helper classes that are
 * given this activity.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through pictures full screen: either the list in key_photos, from key_photo_index, or the
 * single picture at key_url. A tap on a picture closes the screen.
 */
public class PhotoPreviewActivity extends BaseActivity {
    List<PhotoBean> photos;
    View.OnClickListener closeListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void initViews() {
        closeListener = new PhotoPreviewCloseListener(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("key_url");
        // A key_url extra takes precedence: it becomes a one-element list whose big picture is
        // that URL. Otherwise the list is read from key_photos.
        if (url != null) {
            PhotoBean photo = new PhotoBean();
            photo.big = url;
            photos = new ArrayList<>();
            photos.add(photo);
        } else {
            photos = (List<PhotoBean>) intent.getSerializableExtra("key_photos");
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_base_app);
        viewPager.setAdapter(new PhotoPreviewAdapter(this));
        // Starts on the first page when key_photo_index is absent.
        viewPager.setCurrentItem(intent.getIntExtra("key_photo_index", 0));
    }
}
