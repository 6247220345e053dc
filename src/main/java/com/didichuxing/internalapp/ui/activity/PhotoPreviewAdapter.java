/*
 * Pages through PhotoPreviewActivity's photos list and builds one full-size PhotoPreview per page.
 * Tapping any page runs the activity's closeListener.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.widget.photopreview.PhotoPreview;

final class PhotoPreviewAdapter
        extends PagerAdapter {
    private PhotoPreviewActivity activity;

    PhotoPreviewAdapter(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages instead of an error.
        return this.activity.photos == null ? 0 : this.activity.photos.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoPreview preview = new PhotoPreview(activity.getApplicationContext());
        ((ViewPager) container).addView(preview);
        // Loads the photo's big image. The position stays below getCount, so it indexes the
        // current list.
        preview.loadImage(this.activity.photos.get(position).big);
        preview.setOnClickListener(this.activity.closeListener);
        return preview;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key, and destroyItem removes that same view.
        return view == object;
    }

}
