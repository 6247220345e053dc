package com.didichuxing.internalapp.widget.photopreview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.R;

/**
 * One full-screen picture with a spinner shown until the picture has loaded or failed.
 */
public class PhotoPreview extends FrameLayout {
    View loadingView;
    private ImageView imageView;

    public PhotoPreview(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout's views to this frame, so the
        // findViewById calls below find them.
        inflate(context, R.layout.view_photo_preview, this);
        loadingView = findViewById(R.id.pb_loading_vpp);
        imageView = (ImageView) findViewById(R.id.iv_content_vpp);
    }

    public void loadImage(String url) {
        // The spinner is shown again on every load, so a second URL shows it until that picture
        // loads or fails.
        loadingView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).listener(new PhotoLoadListener(this)).into(imageView);
    }
}
