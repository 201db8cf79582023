/*
 * An RxJava subscriber that passes results and errors to a NetStatusSubscriberListener and reports
 * loading state to a NetStatusHandler by queuing messages on it. The constructor makes the
 * subscriber the handler's listener, so a UI retry tap comes back through onRefresh to the
 * subscriber's listener. A later subscriber built with the same handler replaces it there. onStart
 * shows progress for refresh requests only. onCompleted and onError dismiss progress, and onError
 * turns HttpException codes into no-network or empty-view messages. With a null handler, only the
 * listener callbacks run.
 */
package com.lordenor.wxrd.rxhttp.helper;

import android.os.Message;

import cn.callerio.core.control.logcat.Logcat;

import com.lordenor.wxrd.rxhttp.HttpException;

import rx.Subscriber;

public class NetStatusSubscriber<T> extends Subscriber<T> implements NetStatusHandlerListener {

    private static final String TAG = "RxNet-NetStatusSubscriber";
    private NetStatusHandler mNetStateHandler;
    private NetStatusSubscriberListener<T> mNetStatusSubscriberListener;
    /**
     * Copied into the EMPTY and NO_NETWORK messages so the handler can choose between the
     * full-screen state and the list footer.
     */
    private boolean isRefresh;

    public NetStatusSubscriber(NetStatusSubscriberListener<T> mNetStatusSubscriberListener, NetStatusHandler mNetStateHandler, boolean isRefresh) {
        this.mNetStatusSubscriberListener = mNetStatusSubscriberListener;
        this.isRefresh = isRefresh;
        this.mNetStateHandler = mNetStateHandler;
        if (mNetStateHandler != null) {
            mNetStateHandler.setNetStatusHandlerListener(this);
        }
    }

    /**
     * obtainMessage ties the message to the handler, and sendToTarget queues it on the main
     * looper. isRefresh is boxed into obj.
     */
    private void dateEmpty() {
        if (mNetStateHandler != null) {
            Message message = mNetStateHandler.obtainMessage(NetStatusHandler.EMPTY);
            message.obj = isRefresh;
            message.sendToTarget();
        }
    }

    private void dismissProgress() {
        if (mNetStateHandler != null) {
            mNetStateHandler.obtainMessage(NetStatusHandler.DISMISS_PROGRESS).sendToTarget();
        }
    }

    private void noNetwork() {
        if (mNetStateHandler != null) {
            Message message = mNetStateHandler.obtainMessage(NetStatusHandler.NO_NETWORK);
            message.obj = isRefresh;
            message.sendToTarget();
        }
    }

    private void showProgress() {
        if (mNetStateHandler != null) {
            mNetStateHandler.obtainMessage(NetStatusHandler.SHOW_PROGRESS).sendToTarget();
        }
    }

    /**
     * Guards the call so that unsubscribing happens only once.
     */
    @Override
    public void onCancel() {
        Logcat.tag(TAG).debug("onCancel()");
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgress();
        Logcat.tag(TAG).debug("onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
        Logcat.tag(TAG).debug("onError()");
        dismissProgress();
        if (mNetStatusSubscriberListener == null) return;
        if (!(e instanceof HttpException)) return;
        HttpException http = (HttpException) e;
        // NO_NET_WORK is the code RxOKHttp uses when checkNetWork fails. DATA_FAIL and DATA_EMPTY
        // show the empty view. Every other code only reaches the listener.
        switch (http.code) {
            case HttpException.NO_NET_WORK:
                noNetwork();
                break;
            case HttpException.DATA_FAIL:
            case HttpException.DATA_EMPTY:
                dateEmpty();
                break;
            default:
                break;
        }
        // The handler messages above are only queued, so this listener call runs before the
        // handler updates the views.
        mNetStatusSubscriberListener.onError(http);
    }

    @Override
    public void onNext(T t) {
        Logcat.tag(TAG).debug("onNext()");
        if (mNetStatusSubscriberListener != null) {
            mNetStatusSubscriberListener.onNext(t);
        }
    }

    @Override
    public void onRefresh() {
        Logcat.tag(TAG).debug("onRefresh()");
        if (mNetStatusSubscriberListener != null) {
            mNetStatusSubscriberListener.onRefresh();
        }
    }

    @Override
    public void onStart() {
        // Load-more requests (isRefresh false) start without any progress message.
        if (isRefresh) {
            showProgress();
        }
        Logcat.tag(TAG).debug("onStart()");
    }
}
