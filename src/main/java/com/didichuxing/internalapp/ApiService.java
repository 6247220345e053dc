/*
 * Enum singleton that hands out Retrofit implementations of API interfaces. The first call to
 * getApiService builds one OkHttp client with three interceptors and one Retrofit on the main
 * domain. Every later call reuses that Retrofit, so all interfaces share its base URL, converters
 * and client.
 */
package com.didichuxing.internalapp;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.interceptor.LoggingInterceptor;
import com.didichuxing.internalapp.interceptor.TicketParamInterceptor;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum ApiService {

    INSTANCE;

    public static String WIRELESS_MAIN_DOMAIN = "https://api.example/";
    public static String WIRELESS_MAIN_HOME_DOMAIN = "https://home.example/";

    private Retrofit retrofit;

    /**
     * Retrofit is built lazily here. The base URL is read only at this first build, so later
     * changes to WIRELESS_MAIN_DOMAIN do not affect the services returned.
     */
    public final <T> T getApiService(Class<T> typeClass) {
        if (retrofit == null) {
                WIRELESS_MAIN_DOMAIN = "https://api.example/";
                WIRELESS_MAIN_HOME_DOMAIN = "https://home.example/";
            OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    addInterceptor(new TicketParamInterceptor()).
                    addInterceptor(new LoggingInterceptor()).
                    addInterceptor(new ServerHost()).
            build();
            // Retrofit asks converter factories in the order they were added, so Gson is tried
            // before the scalars converter. The RxJava adapter lets interface methods return
            // Observables.
            retrofit = new Retrofit.Builder().
                    baseUrl(WIRELESS_MAIN_DOMAIN).
                    addConverterFactory(GsonConverterFactory.create(new Gson())).
                    addConverterFactory(ScalarsConverterFactory.create()).
                    addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                    client(okHttpClient).
                    build();
        }
        return retrofit.create(typeClass);
    }

}
