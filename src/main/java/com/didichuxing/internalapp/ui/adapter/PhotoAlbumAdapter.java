/*
 * Lists photo albums, each shown as a cover thumbnail taken from its first image plus its folder
 * name and file count. getView recycles rows through PhotoAlbumHolder and asks the ImageLoader for
 * the cover on every bind.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.PhotoAlbumLVItem;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public final class PhotoAlbumAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero.
     */
    private ArrayList<PhotoAlbumLVItem> albums; 
    private ImageLoader imageLoader; // 用于加载照片的第一张图片为缩略图

    public PhotoAlbumAdapter(Context context, ArrayList<PhotoAlbumLVItem> albums) {
        this.context = context;
        this.albums = albums;
        // Sized from the screen's width and height, as in ImageGridAdapter.
        this.imageLoader = new ImageLoader(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
    }

    @Override
    public final int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public final Object getItem(int position) {
        // Items are not exposed; getView reads albums directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoAlbumHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ll_photoalbum_item, null);
            holder = new PhotoAlbumHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.photoalbum_cover);
            holder.name = (TextView) convertView.findViewById(R.id.photoalbum_name);
            convertView.setTag(holder);
        } else {
            holder = (PhotoAlbumHolder) convertView.getTag();
        }
        String url = albums.get(position).getFirstImagePath();
        holder.cover.setTag(url);
        imageLoader.loadImage(4, url, holder.cover);

        PhotoAlbumLVItem album = albums.get(position);
        String dirPath = album.getPathName();
        // Shows only the last path segment and the count. For example, /sdcard/DCIM/Camera with 12
        // files gives Camera(12). With no separator, lastIndexOf returns -1, so the whole path is
        // kept.
        holder.name.setText(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1)
                + "(" + album.getFileCount() + ")");
        return convertView;
    }
}
