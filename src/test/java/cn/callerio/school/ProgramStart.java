/*
 * Runs the app from its start against a stub server and saves a picture of each screen it reaches.
 * It builds SplashActivity, accepts the consent dialog, follows the intent the splash starts to
 * MainActivity, and steps through every tab of its pager. After each step, settle lets the looper
 * and the network threads run, and show lays out and draws the window into a PNG file. Native
 * graphics mode lets drawing to a Canvas produce real pixels.
 */
package cn.callerio.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The program's start, run by the README's start command: stubs/server, then SplashActivity, the consent
 * dialog (accepted), and the main screen with each of its tabs. Prints each screen and saves a PNG of it
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /**
     * Screens are written under target/screens in the working directory.
     */
    private final File screens = new File(System.getProperty("user.dir"), "target/screens");

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        System.out.println("stub server: " + server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's delayed work and requests run, so the consent dialog is showing when
        // it is read.
        settle();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("SplashActivity, consent dialog", consent.getWindow().getDecorView(), "1-consent");
        consent.findViewById(R.id.btn_confirm).performClick();

        // Accepting consent makes the splash start the next activity; that intent builds the main
        // screen.
        Intent next = AppTestSupport.awaitNextActivity(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Visits every page the pager's adapter has, switching without animation.
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            settle();
            show("MainActivity, tab " + tab,
                    main.getWindow().getDecorView(), "2-main-tab" + tab);
        }
        server.stop();
    }

    /** Lets the main looper (its clock too, for delayed posts) and the app's network threads run for a moment. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 100 ms of looper clock and 50 ms of sleep: 2 s of posted work and about 1 s
        // for other threads.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void show(String screen, View root, String name) throws Exception {
        File png = new File(screens, name + ".png");
        // Creates the folder if needed before the file is opened for writing.
        screens.mkdirs();
        // A window that has not been laid out reports 0, so 1080 by 1920 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measures and lays out at exactly that size so the draw covers the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the saved image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen + " -> " + png);
    }
}
