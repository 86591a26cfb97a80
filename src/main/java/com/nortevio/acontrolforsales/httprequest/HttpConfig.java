/*
 * Builds one HttpRequest and one HttpService when the class is first initialised, and gives
 * subclasses request overloads that all route through that shared HttpRequest. The static block
 * must assign the logger and header interceptor before HttpRequest is constructed, because both
 * are passed into it. HTTP_SERVICE is then created from HTTP_REQUEST. Subclasses get an Observable
 * from getService() and hand it to one of the request overloads.
 */
package com.nortevio.acontrolforsales.httprequest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nortevio.acontrolforsales.config.Config;
import com.nortevio.acontrolforsales.helper.AccountHelper;

import me.box.retrofit.HttpRequest;
import me.box.retrofit.impl.RetrofitContext;

import net.box.app.library.util.ILogCompat;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

class HttpConfig extends me.box.retrofit.HttpConfig {

    /**
     * 90 * 1000 = 90000, passed to HttpRequest as its timeout.
     */
    private static final long DEFAULT_TIMEOUT = 90 * 1000;
    private static final Interceptor HEADER_INTERCEPTOR;
    private static final HttpLoggingInterceptor.Logger LOGGER;
    private static final HttpRequest HTTP_REQUEST;
    private static final HttpService HTTP_SERVICE;

    static {
        // Sends each HTTP log message to ILogCompat at info level under the tag HttpRequest.
        LOGGER = message -> {
            ILogCompat.i("HttpRequest", message);
        };
        HEADER_INTERCEPTOR = chain -> {
            // The token is read on every request, so a login or logout takes effect on the next
            // call without rebuilding the client. A null token is sent as an empty header value
            // because OkHttp rejects null header values.
            String token = AccountHelper.getToken();
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("token", token == null ? "" : token)
                    .addHeader("tokenType", "Android")
                    .addHeader("contentType", "application/json;charset=utf-8")
                    .addHeader("Accept", "application/json")
                    .build();
            return chain.proceed(request);
        };

        // Config.baseurl is read only once, here, so later changes to it do not reach HTTP_REQUEST
        // or HTTP_SERVICE.
        HTTP_REQUEST = new HttpRequest(Config.baseurl, DEFAULT_TIMEOUT, LOGGER, HEADER_INTERCEPTOR);
        HTTP_SERVICE = HTTP_REQUEST.create(HttpService.class);
    }

    static <T> Subscriber<T> request(@Nullable RetrofitContext context,
                                     @NonNull Observable<T> observable,
                                     @Nullable Action1<T> onNext) {
        // Each of the four overloads inserts the shared HTTP_REQUEST and forwards its other
        // arguments unchanged to the superclass method, including the cache flag where there is
        // one.
        return request(context, getRequest(), observable, onNext);
    }

    static <T> Subscriber<T> request(@Nullable RetrofitContext context,
                                     @NonNull Observable<T> observable,
                                     @Nullable Action1<T> onNext, boolean cache) {
        return request(context, getRequest(), observable, onNext, cache);
    }

    static <T> Subscriber<T> request(@Nullable RetrofitContext context,
                                     @NonNull Observable<T> observable,
                                     @Nullable Observer<T> observer) {
        return request(context, getRequest(), observable, observer);
    }

    static <T> Subscriber<T> request(@Nullable RetrofitContext context,
                                     @NonNull Observable<T> observable,
                                     @Nullable Observer<T> observer, boolean cache) {
        return request(context, getRequest(), observable, observer, cache);
    }

    static HttpService getService() {
        return HTTP_SERVICE;
    }

    private static HttpRequest getRequest() {
        return HTTP_REQUEST;
    }

}
