/*
 * Configures Glide for the app. Decoded bitmaps prefer ARGB_8888, the disk cache lives in the
 * updatelib download directory with a size cap, and every GlideUrl load goes through a custom
 * loader. That loader passes the URL's string form through ServerHost.resolve and fetches the
 * result with Glide's HttpUrlFetcher. Headers on the original GlideUrl are not carried over to the
 * new one.
 */
package com.didichuxing.internalapp.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.updatelib.FileUtils;

import java.io.InputStream;

public class GlideConfiguration implements GlideModule {
	@Override
	public final void applyOptions(Context context, GlideBuilder builder) {
		// ARGB_8888 keeps alpha and full color at four bytes per pixel.
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
		// The cap is given in bytes: 100000000 is about 95 MiB.
		builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(FileUtils.getDownloadDir(context), 100000000));
	}

	@Override
	public final void registerComponents(Context context, Glide glide) {
		// Image URLs go through the server setting, like the app's other requests.
		glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
			@Override
			public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
				return new ModelLoader<GlideUrl, InputStream>() {
					@Override
					public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
						// width and height are ignored, and each fetch builds a fresh GlideUrl
						// from the resolved string.
						return new HttpUrlFetcher(new GlideUrl(ServerHost.resolve(model.toStringUrl())));
					}
				};
			}

			// The factory holds no resources, so teardown has nothing to release.
			@Override
			public void teardown() {
			}
		});
	}
}
