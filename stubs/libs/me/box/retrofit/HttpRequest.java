// Stand-in for me.box.retrofit (no registry serves it): one OkHttp client and Retrofit whose answers are unwrapped from {code, msg, data}.
package me.box.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import me.box.retrofit.exception.HttpException;
import me.box.retrofit.util.HttpUtils;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpRequest {

    private static final int CODE_SUCCESS = 200;

    private final Retrofit mRetrofit;

    public HttpRequest(String baseUrl, long timeout, HttpLoggingInterceptor.Logger logger, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(new ResponseConverterFactory(HttpUtils.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Reads the envelope {code, msg, data}: code 200 with data gives the data as the method's type;
     * code 200 with null data fails as "not data" ([] reaches the caller); any other code fails with code and msg.
     */
    private static class ResponseConverterFactory extends Converter.Factory {

        private final Gson mGson;

        ResponseConverterFactory(Gson gson) {
            mGson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return (Converter<ResponseBody, Object>) body -> {
                JsonObject envelope;
                try {
                    envelope = mGson.fromJson(body.charStream(), JsonObject.class);
                } finally {
                    body.close();
                }
                int code = envelope.get("code").getAsInt();
                if (code != CODE_SUCCESS) {
                    JsonElement msg = envelope.get("msg");
                    throw new HttpException(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
                }
                JsonElement data = envelope.get("data");
                if (data == null || data.isJsonNull()) {
                    throw new HttpException(HttpException.CODE_NOT_DATA, "暂无数据");
                }
                return mGson.fromJson(data, type);
            };
        }
    }
}
