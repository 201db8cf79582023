package cn.callerio.news.net;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * A Subscriber built from actions: onNext goes to the first action, errors to the second (or are
 * only logged when none is given).
 */
public class RxActionSubscriber<T> extends Subscriber<T> {
    private final Action1<T> onNext;
    private final Action1<Throwable> onError;

    /** Fire and forget: replies are dropped, errors only logged. */
    public RxActionSubscriber() {
        this(null, null);
    }

    public RxActionSubscriber(Action1<T> onNext) {
        this(onNext, null);
    }

    public RxActionSubscriber(Action1<T> onNext, Action1<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (onError != null) {
            onError.call(e);
        } else {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        if (onNext != null) {
            onNext.call(t);
        }
    }
}
