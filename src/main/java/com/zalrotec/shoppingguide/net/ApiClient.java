package com.zalrotec.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口: builds the Retrofit service for the app's server.
 */
public class ApiClient {

    /**
     * A new service on every call; nothing is cached.
     */
    public static ApiService create(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * The system property "shopguide.api" when set (runs and tests point it at the server
     * stand-in), else the given url.
     */
    public static String baseUrl(String url) {
        String api = System.getProperty("shopguide.api");
        return api != null ? api : url;
    }
}
