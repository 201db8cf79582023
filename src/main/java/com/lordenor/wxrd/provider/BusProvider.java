/*
 * Gives the app one shared Otto event bus that delivers every event on the Android main thread.
 * The static register, unregister and post methods silently drop null and forward to a single
 * AndroidBus. Its post re-queues any event raised off the main thread through a main-looper
 * Handler, so subscribers always run on the main thread.
 */
package com.lordenor.wxrd.provider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    private static final AndroidBus bus = new AndroidBus();

    private BusProvider() {
    }

    public static class AndroidBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public AndroidBus() {
            // ThreadEnforcer.ANY stops Otto from rejecting calls made on other threads; post moves
            // the delivery to the main thread instead.
            super(ThreadEnforcer.ANY);
        }

        // 事件总是在主线程中分发
        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // The posting thread returns at once, and delivery follows any work already queued
                // on the main thread.
                mainHandler.post(() -> dispatchOnMainThread(event));
            }
        }

        /**
         * This runs on the main thread, so calling post again takes the direct branch and does not
         * loop.
         */
        private void dispatchOnMainThread(final Object event) {
            // 在主线程中处理
            post(event);
        }

        @Override
        public void register(final Object object) {
            super.register(object);
        }

        @Override
        public void unregister(final Object object) {
            super.unregister(object);
        }
    }

    public static void register(Object obj) {
        if (null == obj) return;
        bus.register(obj);
    }

    public static void unregister(Object obj) {
        if (null == obj) return;
        bus.unregister(obj);
    }

    public static void post(Object obj) {
        if (null == obj) return;
        bus.post(obj);
    }

}
