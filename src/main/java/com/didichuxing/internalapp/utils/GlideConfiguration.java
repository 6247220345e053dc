package com.didichuxing.internalapp.utils;

import android.content.Context;

import com.bumptech.glide.e.a;
import com.bumptech.glide.load.DecodeFormat;
import com.didichuxing.updatelib.FileUtils;

/**
 * Hook object that adjusts the Glide builder it receives.
 */
public class GlideConfiguration implements a {
	@Override
	public final void a(Context paramContext, com.bumptech.glide.j paramGlideBuilder) {
		paramGlideBuilder.a(DecodeFormat.PREFER_ARGB_8888);
		// Files go under FileUtils.getDownloadDir; the limit 100000000 is passed to Glide
		// unchanged.
		paramGlideBuilder.a(new com.bumptech.glide.load.engine.b.b(FileUtils.getDownloadDir(paramContext), 100000000));
	}
}
