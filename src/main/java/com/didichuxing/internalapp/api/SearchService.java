/*
 * Declares the Retrofit search calls: hot recommendations, suggestions for typed input, a grouped
 * result list, and more pages of one source type. Each form-encoded call sends the raw input text,
 * which Retrofit URL-encodes in the body.
 */
package com.didichuxing.internalapp.api;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.SearchHot;
import com.didichuxing.internalapp.model.SearchResult;
import com.didichuxing.internalapp.model.SearchResult.SearchItem;
import com.didichuxing.internalapp.model.SearchSuggest;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchService {
  @POST("oneapi/search/v2/recommend")
  Observable<HttpResult<SearchHot>> getSearchRecommend();

  @FormUrlEncoded
  @POST("oneapi/search/suggest")
  Observable<HttpResult<SearchSuggest>> getSearchSuggest(@Field("input") String input);

  @FormUrlEncoded
  @POST("oneapi/search/v2/result")
  Observable<HttpResult<List<SearchResult>>> getSearchResult(@Field("input") String input);

  /**
   * Pages through SearchItem entries for one input. The Java parameter type is sent as the
   * sourceType field, e.g. sourceType=3.
   */
  @FormUrlEncoded
  @POST("oneapi/search/v2/typeDetail")
  Observable<HttpResult<List<SearchItem>>> getSearchMoreResult(
      @Field("input") String input, @Field("page") int page, @Field("sourceType") int type);
}
