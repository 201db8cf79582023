package cn.callerio.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Shadows;

import java.io.File;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import stubserver.StubServer;

/** Starts stubs/server, points the app's server setting (preference 48) at it, and waits on the app's threads. */
final class AppTestSupport {

    /** One port for the whole run: the school ApiService keeps the host it was first built with. */
    private static int port;

    private AppTestSupport() {
    }

    static StubServer startServer() throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("user.dir")));
        port = server.start(port);
        PrefernceUtils.setString(48, server.baseUrl());
        // App keeps the user in a static field, which outlives one test's preferences
        App.clearLoginState();
        return server;
    }

    /** Runs the main looper until the activity starts another one (network replies arrive on other threads). */
    static Intent awaitNextActivity(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started by " + from.getClass().getSimpleName());
    }
}
