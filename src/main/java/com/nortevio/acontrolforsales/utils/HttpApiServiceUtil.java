/*
 * Builds a Retrofit implementation of HttpApiService whose OkHttp client adds the current account
 * token to each request as a token header, with Gson bodies and RxJava call adapters.
 */
package com.nortevio.acontrolforsales.utils;

import android.util.Log;

import com.nortevio.acontrolforsales.apiservice.HttpApiService;
import com.nortevio.acontrolforsales.config.Config;
import com.nortevio.acontrolforsales.helper.AccountHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpApiServiceUtil {

    /**
     * 获取统一http接口地址
     *
     * @return
     */
    public static HttpApiService getHttpApiService() {
        return getHttpApiService(HttpApiService.class);
    }

    /**
     * Creates a new OkHttpClient and a new Retrofit on every call; nothing is cached between
     * calls.
     */
    private static <T extends HttpApiService> T getHttpApiService(Class<T> apiService) {

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                            Request request = chain.request();
                            // Read for each request, so a token change applies to later requests
                            // made through an existing client.
                            String token = AccountHelper.getToken();
                            // 不在日志中输出 token 原文
                            Log.e("tagToken", "token=====" + (null == token ? "3333" : "***"));
                            // header() replaces any existing token header. A null token is sent as
                            // an empty value, and the method and body are carried over unchanged.
                            Request newRequest = request.newBuilder().header("token", token == null ? "" : token)
                                    .method(request.method(), request.body()).build();
                            return chain.proceed(newRequest);
                        }

                )
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.baseurl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(apiService);
    }


}
