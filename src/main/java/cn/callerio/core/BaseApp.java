/*
 * Keeps the process-wide Application in a static field, so any code can get a Context through
 * getContext; init must run first, or getContext returns null.
 */
package cn.callerio.core;

import android.app.Application;
import android.content.Context;

import cn.callerio.core.model.entity.DebugConfig;

public class BaseApp {

    private static Application app;
    private static DebugConfig debugConfig;

    public static Context getContext() {
        return app;
    }

    public static void init(Application application) {
        setApp(application);
    }

    /**
     * Stores the application and hands the same object back, typed as a Context.
     */
    public static Context setApp(Application application) {
        app = application;
        return app;
    }

}
