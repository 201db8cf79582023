/*
 * Tracks whether the app's UI is visible by counting started activities. Each start raises the
 * count and sets the flag; each stop lowers it and clears the flag at zero; a UI-hidden memory
 * trim also clears it. The flag is a static field on App, read by other code.
 */
package cn.callerio.school.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.callerio.school.App;

/**
 * Keeps App.appVisible: true while any activity of the app is started, false once the UI is
 * hidden.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private final App app;
    /**
     * Number of activities between onStart and onStop; the guard in onActivityStopped keeps it
     * from going below zero.
     */
    private int started;

    public AppLifecycleHandler(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        App.appVisible = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume sets the flag again, which restores it if a trim cleared it while an activity
        // stayed started.
        App.appVisible = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count at zero when a stop arrives for an activity whose start was not counted,
        // such as one started before this handler was registered.
        if (started > 0) {
            started--;
        }
        // With two activities started and one stopped, the count is 1 and the flag stays true;
        // only the last stop clears it.
        if (started == 0) {
            App.appVisible = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            App.appVisible = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
