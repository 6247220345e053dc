/*
 * Holds one album row's cover image and name text, kept as the row's view tag.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoAlbumHolder {
    ImageView cover;
    TextView name;
}
