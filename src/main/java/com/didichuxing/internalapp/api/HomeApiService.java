/*
 * Declares the Retrofit endpoints behind the home screen: paged news, banner slides, a top ad list
 * and an app popup. Each is wrapped in HttpResult and returned as an Observable.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.AdGridBean;
import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.OperateBean;
import com.didichuxing.internalapp.model.RecommendListBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Only getNews is form-encoded. The leading slash on the popup path makes it resolve from the host
 * root, not from the base URL's path.
 */
public interface HomeApiService {

    //首页资讯列表
    @FormUrlEncoded
    @POST("oneapi/home/v2/getNews")
    Observable<HttpResult<List<RecommendListBean>>> getNews(@Field("page") int page, @Field("type") String type);

    //首页获取轮播图
    @POST("oneapi/marquee/get/v2")
    Observable<HttpResult<List<BannerResult>>> getBanner();

    /**
     * 获取置顶广告列表
     */
    @POST("oneapi/home/getNewsType")
    Observable<HttpResult<List<AdGridBean>>> getAd();

    /**
     * @return 运营APP弹窗
     */
    @POST("/oneapi/popup/info")
    Observable<HttpResult<OperateBean>> getOperate();

}
