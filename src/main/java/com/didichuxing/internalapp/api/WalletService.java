/*
 * Declares the Retrofit wallet calls: balance info, a generic pay proxy, paged pay, recharge and
 * score records, and the score total. All three paged record calls share the Record model.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.ChargeWayResult;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.MyScoreResult;
import com.didichuxing.internalapp.model.Record;
import com.didichuxing.internalapp.model.WalletResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WalletService {
    @POST("oneapi/proxy/pay/wallet")
    Observable<HttpResult<WalletResult>> getWalletInfo();

    /**
     * Unlike the others, this response is decoded straight into ChargeWayResult with no HttpResult
     * envelope. The method name and a JSON string are posted as form fields.
     */
    @FormUrlEncoded
    @POST("oneapi/proxy/pay")
    Observable<ChargeWayResult> getPayResult(@Field("MethodName") String methodName,
                                             @Field("JsonData") String param);

    @FormUrlEncoded
    @POST("oneapi/proxy/pay/payRecord")
    Observable<HttpResult<List<Record>>> getPayRecord(@Field("page") int page);


    @FormUrlEncoded
    @POST("oneapi/proxy/pay/rechargeRecord")
    Observable<HttpResult<List<Record>>> getRechargeRecord(@Field("page") int page);

    /**
     * Because of the leading slash, this path resolves from the host root and not from the base
     * URL's path, unlike the pay proxy paths.
     */
    @POST("/oneapi/home/credit/count")
    Observable<HttpResult<MyScoreResult>> getMyScore();

    @FormUrlEncoded
    @POST("/oneapi/home/credit/list")
    Observable<HttpResult<List<Record>>> getScoreRecord(@Field("page") int page);
}
