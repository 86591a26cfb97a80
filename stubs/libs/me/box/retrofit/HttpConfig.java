// Stand-in for me.box.retrofit (no registry serves it): runs requests off the main thread and delivers on it.
package me.box.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.box.retrofit.impl.RetrofitContext;
import me.box.retrofit.observer.Callback;
import me.box.retrofit.observer.ISubscriber;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HttpConfig {

    public static <T> Subscriber<T> request(@Nullable RetrofitContext context, @NonNull HttpRequest request,
                                            @NonNull Observable<T> observable, @Nullable Action1<T> onNext) {
        return request(context, request, observable, Callback.inclusion(onNext));
    }

    public static <T> Subscriber<T> request(@Nullable RetrofitContext context, @NonNull HttpRequest request,
                                            @NonNull Observable<T> observable, @Nullable Action1<T> onNext,
                                            boolean cache) {
        return request(context, request, observable, onNext);
    }

    public static <T> Subscriber<T> request(@Nullable RetrofitContext context, @NonNull HttpRequest request,
                                            @NonNull Observable<T> observable, @Nullable Observer<T> observer) {
        ISubscriber<T> subscriber = new ISubscriber<>(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    public static <T> Subscriber<T> request(@Nullable RetrofitContext context, @NonNull HttpRequest request,
                                            @NonNull Observable<T> observable, @Nullable Observer<T> observer,
                                            boolean cache) {
        return request(context, request, observable, observer);
    }

    /** Pages count from 1. */
    public static int formatPageNum(int pageNum) {
        return pageNum <= 0 ? 1 : pageNum;
    }
}
