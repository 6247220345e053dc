/*
 * Singleton that keeps the start-screen ad. fetchAd requests the current ad, and AdFetchSubscriber
 * and AdImageTarget download its image and persist it as "lastAd". isAdValid reloads that
 * preference into cachedAd, the state shared with AdFetchSubscriber to skip unchanged ads.
 */
package com.didichuxing.internalapp.utils.background;

import android.text.TextUtils;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.model.StartScreenAdResult;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class StartScreenAdCache {
    private static final StartScreenAdCache instance = new StartScreenAdCache();
    StartScreenAdResult cachedAd;

    private StartScreenAdCache() {
    }

    public static StartScreenAdCache getInstance() {
        return instance;
    }

    /**
     * Returns the text after the last "/", so "a/b/x.jpg" gives "x.jpg". A URL with no slash comes
     * back whole, because lastIndexOf gives -1 and substring then starts at 0.
     */
    protected static String fileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "notfound";
        }

        return url.substring(url.lastIndexOf("/") + 1);
    }

    public final void fetchAd() {
        final ApiService apiService = ApiService.INSTANCE;

        apiService
                .getApiService(UserService.class)
                .ad()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdFetchSubscriber(this));
    }

    public final boolean isAdValid() {
        StartScreenAdResult ad = (StartScreenAdResult) AppUtils.getObject("lastAd");
        this.cachedAd = ad;
        long now = System.currentTimeMillis();

        // Valid only strictly between beginTime and endTime, measured against the current time in
        // milliseconds, and only if the saved image file still exists.
        if (ad != null && ad.endTime > now && ad.beginTime < now) {
            String path = ad.cachedFilePath;
            File file = new File(path);
            if (file.exists()) {
                Logger.logDebug("has ad file:" + path);
                return true;
            }
        }

        Logger.logDebug("no ad file");
        return false;
    }

    /**
     * cachedAd is reloaded from preferences first, so the stored ad is returned even when
     * isAdValid is false.
     */
    public final StartScreenAdResult getCachedAd() {
        isAdValid();
        return cachedAd;
    }
}
