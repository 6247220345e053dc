/*
 * Declares the Retrofit calls behind the tools area: the full tool catalog, the tools banner, the
 * user's tool list and its order, new-tool clicks, red-dot state, watermark settings for a URL,
 * plugin info, and a behavior log. Every call except the behavior log returns an Observable of
 * HttpResult, and the behavior log returns Observable<Void>.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.model.ToolTypeMap;
import com.didichuxing.internalapp.model.UserToolWithRedPoint;
import com.didichuxing.internalapp.model.WaterMarkResult;
import com.didichuxing.internalapp.plugin.Plugin;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ToolService {
    @POST("oneapi/tool/v2/getAllList")
    Observable<HttpResult<List<ToolTypeMap>>> getAllToolList();

    @POST("oneapi/marquee/getBanner/v2")
    Observable<HttpResult<List<BannerResult>>> requestToolBanner(); //获取广告位

    @POST("oneapi/tool/v2/mytool/getUserSetting")
    Observable<HttpResult<List<Tool>>> getUserToolList(); //获取个人全部工具列表

    @FormUrlEncoded
    @POST("oneapi/watermark/judge")
    Observable<HttpResult<WaterMarkResult>> getWaterMarkConfig(@Field("url") String url);

    /**
     * The new tool order travels as a single string field, and its format is set by the caller.
     */
    @FormUrlEncoded
    @POST("oneapi/tool/v2/mytool/orderset")
    Observable<HttpResult<String>> updateToolList(@Field("order") String order); //更新个人工具列表

    @FormUrlEncoded
    @POST("/oneapi/tool/v2/mytool/newtool/click")
    Observable<HttpResult<String>> requestNewToolClick(@Field("id") String toolId);

    /**
     * Typed as Void, so Retrofit does not parse the response body and subscribers get a null item
     * instead of data.
     */
    @FormUrlEncoded
    @POST("oneapi/userbehavior/add")
    Observable<Void>requestUserOnClick(@Field("module") String module,@Field("info") String info);

    @POST("/oneapi/tool/v2/mytool/getUserWithRed")
    Observable<HttpResult<UserToolWithRedPoint>> getUserToolWithRed();

    @FormUrlEncoded
    @POST("oneapi/tool/androidPlug")
    Observable<HttpResult<Plugin>>getPluginInfo(@Field("toolId") String toolId);
}
