package com.didichuxing.internalapp.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.didichuxing.updatelib.FileUtils;

/**
 * Hook object that adjusts the Glide builder it receives.
 */
public class GlideConfiguration implements GlideModule {
	@Override
	public final void applyOptions(Context paramContext, GlideBuilder paramGlideBuilder) {
		paramGlideBuilder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
		// Files go under FileUtils.getDownloadDir; the limit 100000000 is passed to Glide
		// unchanged.
		paramGlideBuilder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(FileUtils.getDownloadDir(paramContext), 100000000));
	}

	@Override
	public final void registerComponents(Context context, Glide glide) {
	}
}
