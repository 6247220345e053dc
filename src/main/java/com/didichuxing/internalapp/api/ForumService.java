/*
 * Declares a Retrofit call that fetches the forum tab configuration list with a POST that carries
 * no form fields, returned as an Observable.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.ForumConfigResult;
import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

public interface ForumService {
    @POST("oneapi/forum/getForumType")
    Observable<HttpResult<List<ForumConfigResult>>> getTabConfig();
}
