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

    private AppTestSupport() {
    }

    static StubServer startServer() throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("user.dir")));
        server.start(0);
        PrefernceUtils.setString(48, server.baseUrl());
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
