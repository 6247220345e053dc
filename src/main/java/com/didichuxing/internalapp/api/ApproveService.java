/*
 * Declares a Retrofit endpoint that posts a page number and a type as form fields and returns the
 * approval list as an RxJava Observable.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.ApproveBean;
import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * ================================================
 * 审批相关
 * ================================================
 */
public interface ApproveService {

    /**
     * Both ints are sent as decimal text in the form body, e.g. page=2&type=1.
     */
    @FormUrlEncoded
    @POST("/oneapi/approve/approved")
    Observable<HttpResult<List<ApproveBean>>> getApprovedList(@Field("page") int page, @Field("type") int type);
}
