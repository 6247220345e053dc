/*
 * Declares a Retrofit call that posts a URL as a form field and returns, as an Observable, the
 * JumpBean the server sends back for it.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.JumpBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface JumpToService {
    @FormUrlEncoded
    @POST("/oneapi/click/redir")
    Observable<HttpResult<JumpBean>> getJumpToBean(@Field("url") String url);

}
