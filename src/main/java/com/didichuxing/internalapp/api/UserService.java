/*
 * Declares the Retrofit user calls: SDK login, profile refresh, feedback, sign-in by employee
 * number, profile lookup by mail, nickname saving, error log upload, start-screen ads and the
 * user's own articles. Each returns an Observable of an HttpResult envelope around the model.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.MyArticle;
import com.didichuxing.internalapp.model.StartScreenAdResult;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.model.UserDelegate;
import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.model.UserSign;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserService {
    /**
     * This call is not form-encoded, so the map entries go in the URL query string of the POST and
     * not in the body.
     */
    @POST("oneapi/login/sdk")
    Observable<HttpResult<User>> getUserInfo(@QueryMap Map<String, String> info);


    @POST("/oneapi/user/info")
    Observable<HttpResult<UserDelegate>> refreshUserInfo(); //刷新用户信息

    @FormUrlEncoded
    @POST("oneapi/user/feedback")
    Observable<HttpResult<String>> feedback(@Field("info") String reason); // 提交意见反馈

    @FormUrlEncoded
    @POST("/oneapi/user/sign")
    Observable<HttpResult<UserSign>> sign(@Field("empNum") String empNum);


    @FormUrlEncoded
    @POST("/oneapi/userinformation/get")
    Observable<HttpResult<UserInformation>> getUserInformation(@Field("mail") String mail);

    @FormUrlEncoded
    @POST("/oneapi/userinformation/nickName/save")
    Observable<HttpResult<String>> saveNickName(@Field("nick") String nick);

    /**
     * Sends both values as form text, and a null ticket or userInfo is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/oneapi/error/ssosdklog")
    Observable<HttpResult<String>> commitErrorLog(@Field("ticket") String ticket, @Field("userInfo") String userInfo);

    /**
     * 开屏广告
     */
    @POST("oneapi/app/advert/v2")
    Observable<HttpResult<List<StartScreenAdResult>>> ad();

    /**
     * The page is sent as a decimal form field, e.g. page=1.
     */
    @FormUrlEncoded
    @POST("oneapi/article/getArticleList")
    Observable<HttpResult<List<MyArticle>>> requestArticleList(@Field("page") int page);// 获取自己发表的文章
}
