/*
 * Declares two Retrofit calls that fetch ShareInfo: one for a banner by its id, one for a web page
 * by its URL.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.ShareInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShareInfoService {
  @FormUrlEncoded
  @POST("oneapi/marquee/shareInfos")
  Observable<HttpResult<ShareInfo>> getBannerShareInfo(@Field("id") String id);

  /**
   * The share_url argument is sent under the form field name url.
   */
  @FormUrlEncoded
  @POST("oneapi/subshare/info")
  Observable<HttpResult<ShareInfo>> getWebShareInfo(@Field("url") String share_url);
}
