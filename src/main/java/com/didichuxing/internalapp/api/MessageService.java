/*
 * Declares the Retrofit calls for messages: paged messages by id, type information, and reading
 * and setting push switches. Results come back as Observables of HttpResult.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.Message;
import com.didichuxing.internalapp.model.PushSwitchModel;
import com.didichuxing.internalapp.model.TypeInfoResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageService {
    /**
     * A null id is left out of the form body, since Retrofit skips null fields. The page is sent
     * as a decimal, e.g. page=1.
     */
    @FormUrlEncoded
    @POST("oneapi/message/v2/getInfoList")
    Observable<HttpResult<List<Message>>> getMessageInfoList(@Field("id") String id, @Field("page") int page); //获取消息

    @FormUrlEncoded
    @POST("oneapi/message/getTypeInfo")
    Observable<HttpResult<TypeInfoResult>> getTypeInfoList(@Field("isAuto") String isAuto);

    @POST("/oneapi/upush/getSetType")
    Observable<HttpResult<List<PushSwitchModel>>> getPushList();

    /**
     * Sets one push switch by its numeric id, and action is sent as given.
     */
    @FormUrlEncoded
    @POST("/oneapi/upush/set")
    Observable<HttpResult<String>> setPushSetting(@Field("id") int id, @Field("action") String action);
}
