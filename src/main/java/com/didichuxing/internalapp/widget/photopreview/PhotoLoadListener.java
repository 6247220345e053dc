/*
 * Glide request listener that hides the owning PhotoPreview's loading view whether the load fails
 * or succeeds.
 */
package com.didichuxing.internalapp.widget.photopreview;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the preview's spinner once its picture has loaded or failed; Glide then shows the result
 * as usual.
 */
final class PhotoLoadListener implements RequestListener<String, GlideDrawable> {
    /**
     * It reads the preview's package-private loadingView directly.
     */
    private PhotoPreview preview;

    PhotoLoadListener(PhotoPreview preview) {
        this.preview = preview;
    }

    @Override
    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        preview.loadingView.setVisibility(View.GONE);
        // Returning false lets Glide handle the failure as it normally would.
        return false;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                         boolean isFromMemoryCache, boolean isFirstResource) {
        preview.loadingView.setVisibility(View.GONE);
        return false;
    }
}
