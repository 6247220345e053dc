/*
 * Handles the start-screen ad response. A missing or empty list clears the stored "lastAd"
 * preference. Otherwise the first ad is compared with the ad StartScreenAdCache last loaded into
 * cachedAd, and only a differing ad has its image downloaded through Glide into an AdImageTarget.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.StartScreenAdResult;
import com.didichuxing.internalapp.utils.AppUtils;

import java.util.List;

import rx.Subscriber;

final class AdFetchSubscriber extends Subscriber {
    /**
     * Only as current as the last isAdValid or getCachedAd call, since those are what load
     * cachedAd.
     */
    final StartScreenAdCache cache;

    AdFetchSubscriber(StartScreenAdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<List<StartScreenAdResult>> result = (HttpResult) resultObj;
        if (result.data == null || result.data.size() == 0) {
            AppUtils.put("lastAd", (Object) null);
        } else {
            StartScreenAdResult ad = result.data.get(0);
            String url = ad.imageUrl;

            // An ad counts as unchanged only when image URL, createTime and endTime all match, and
            // a null cachedAd always leads to a download.
            if (cache.cachedAd != null
                    && cache.cachedAd.imageUrl.equals(url)
                    && Long.valueOf(cache.cachedAd.createTime).equals(ad.createTime)
                    && Long.valueOf(cache.cachedAd.endTime).equals(ad.endTime)) {
                // The same ad is already cached; nothing to download.
            } else {
                com.bumptech.glide.Glide.with(App.getInstance())
                        .load(url)
                        .downloadOnly(new AdImageTarget(this, url, ad));
            }
        }
    }
}
