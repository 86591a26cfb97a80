// Stand-in for me.box.retrofit (no registry serves it): an Observer that only needs onNext.
package me.box.retrofit.observer;

import android.support.annotation.Nullable;

import rx.Observer;
import rx.functions.Action1;

public abstract class Callback<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public static <T> Observer<T> inclusion(@Nullable Action1<T> action) {
        return new Callback<T>() {
            @Override
            public void onNext(T t) {
                if (action != null) {
                    action.call(t);
                }
            }
        };
    }
}
