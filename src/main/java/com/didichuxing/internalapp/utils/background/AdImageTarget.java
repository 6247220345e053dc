/*
 * Receives the file Glide downloaded for an ad, copies it into the app files directory under a
 * name taken from the URL, records that path on the ad, and saves the ad as "lastAd", where
 * StartScreenAdCache.isAdValid reads it.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.model.StartScreenAdResult;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.internalapp.utils.MediaFileUtils;

import java.io.File;

final class AdImageTarget extends com.bumptech.glide.request.target.SimpleTarget {
    private AdFetchSubscriber subscriber;
    private String imageUrl;
    private StartScreenAdResult ad;

    AdImageTarget(AdFetchSubscriber subscriber, String imageUrl, StartScreenAdResult ad) {
        this.subscriber = subscriber;
        this.imageUrl = imageUrl;
        this.ad = ad;
    }

    @Override
    public final void onResourceReady(Object fileObj, com.bumptech.glide.request.animation.GlideAnimation animation) {
        File file = (File) fileObj;
        // For example, an imageUrl ending in "ads/a.png" gives the file name "a.png", and an empty
        // URL gives "notfound".
        File outFile = new File(MediaFileUtils.getAppFilesDir(), StartScreenAdCache.fileNameFromUrl(imageUrl));
        if (outFile.exists()) {
            outFile.delete();
        }

        // Set before the ad is saved, so the stored ad carries the path that isAdValid checks.
        ad.cachedFilePath = outFile.getAbsolutePath();
        MediaFileUtils.copyFileToPath(file.getAbsolutePath(), outFile.getAbsolutePath());
        Logger.logDebug("save ad file:" + outFile.getAbsolutePath());
        AppUtils.put("lastAd", ad);
    }
}
