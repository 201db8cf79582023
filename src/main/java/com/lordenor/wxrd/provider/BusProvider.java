package com.lordenor.wxrd.provider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds one process-wide AndroidBus; the static helpers below ignore null arguments, so callers
 * need no null checks of their own.
 */
public final class BusProvider {
    private static final AndroidBus bus = new AndroidBus();

    private BusProvider() {
    }

    public static class AndroidBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public AndroidBus() {
            super(ThreadEnforcer.a);
        }

        // 事件总是在主线程中分发
        @Override
        public void i(final Object event) {
            // When called off the main thread, the event is re-posted through the main-looper
            // handler, so subscribers always run on the main thread. On the main thread it is
            // handed over at once.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.i(event);
            } else {
                mainHandler.post(() -> dispatchOnMainThread(event));
            }
        }

        /**
         * This runs on the main thread, so calling i again takes the direct branch and does not
         * loop.
         */
        private void dispatchOnMainThread(final Object event) {
            // 在主线程中处理
            i(event);
        }

        @Override
        public void j(final Object object) {
            super.j(object);
        }

        @Override
        public void l(final Object object) {
            super.l(object);
        }
    }

    public static void register(Object obj) {
        if (null == obj) return;
        bus.j(obj);
    }

    public static void unregister(Object obj) {
        if (null == obj) return;
        bus.l(obj);
    }

    public static void post(Object obj) {
        if (null == obj) return;
        bus.i(obj);
    }

}
