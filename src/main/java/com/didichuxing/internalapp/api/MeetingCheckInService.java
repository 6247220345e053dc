/*
 * Declares two Retrofit calls used in QR scan check-in. One posts a scanned URL and gets back a
 * QrcodeResult. The other signs in with query parameters.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.QrcodeResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MeetingCheckInService {
    @FormUrlEncoded
    @POST("/oneapi/qrscan/redir/jud")
    Observable<HttpResult<QrcodeResult>> handleUrl(@Field("url") String url);

    /**
     * Each map entry becomes a URL query parameter, and Retrofit rejects null keys or values.
     */
    @GET("/oneapi/qrscan/conference/sign")
    Observable<HttpResult<String>> checkIn(@QueryMap Map<String, String> info);
}
