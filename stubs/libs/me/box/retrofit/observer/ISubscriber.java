// Stand-in for me.box.retrofit (no registry serves it): the subscriber of a request; errors also go to one global listener.
package me.box.retrofit.observer;

import android.support.annotation.Nullable;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

public class ISubscriber<T> extends Subscriber<T> {

    private static Action1<Throwable> sShowErrorMsgListener;

    @Nullable
    private final Observer<T> mObserver;

    public ISubscriber(@Nullable Observer<T> observer) {
        mObserver = observer;
    }

    public static void setShowErrorMsgListener(Action1<Throwable> listener) {
        sShowErrorMsgListener = listener;
    }

    @Override
    public void onNext(T t) {
        if (mObserver != null) {
            mObserver.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (sShowErrorMsgListener != null) {
            sShowErrorMsgListener.call(e);
        }
        if (mObserver != null) {
            mObserver.onError(e);
        }
    }

    @Override
    public void onCompleted() {
        if (mObserver != null) {
            mObserver.onCompleted();
        }
    }
}
