/*
 * Drives the splash screen under Robolectric against a stub server that each test starts fresh and
 * tearDown stops, and checks where the first run leads. Three tests build the splash activity,
 * reach the consent dialog through consentDialog, and then accept it, decline it, or stop the
 * server before accepting. The last test logs in first and then starts the splash again. Stopping
 * the server mid-test makes later requests fail, which is how a failed registration and a failed
 * phone check are produced.
 */
package cn.callerio.school;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.callerio.news.utils.SP2Util;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The start: consent dialog, device registration, then the main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started in setUp and stopped in tearDown; some tests stop it earlier so that every later
     * request fails.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Dialog consentDialog(ActivityController<SplashActivity> splash) {
        // Runs the main looper's pending tasks first, because the dialog may only be posted during
        // setup, and then takes the latest dialog Robolectric recorded.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the consent dialog shows on first run", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptingRegistersTheDeviceAndOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        consentDialog(splash).findViewById(R.id.btn_confirm).performClick();

        Intent next = AppTestSupport.awaitNextActivity(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The uid the app kept locally after accepting must be a key of the server's users table,
        // which ties local state to the registration request.
        String uid = SP2Util.getStringOrNull("USER_ID");
        assertTrue("the server registered the uid the app keeps", server.table("users").has(uid));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Three pages in the view pager, one per tab.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aFailedRegistrationStillOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = consentDialog(splash);
        // Stopped after the dialog shows but before the click, so only the registration request
        // fails.
        server.stop();
        dialog.findViewById(R.id.btn_confirm).performClick();

        Intent next = AppTestSupport.awaitNextActivity(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserWhosePhoneCheckFailsStillReachesTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).setup();
        AppTestSupport.logInByPhone(main.get(), server, "13800000021");
        // With the server down, the phone check on the next start fails.
        server.stop();
        // the user leaves the app and starts it again
        main.get().finish();
        // Driving the controller through pause, stop and destroy tears the first main screen down
        // before the new splash is built.
        main.pause().stop().destroy();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppTestSupport.awaitNextActivity(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Waits, then drains the looper, so any late second navigation from the splash would be
        // recorded before the check below.
        Thread.sleep(500);
        AppTestSupport.idle();
        assertNull("the main screen is opened once", org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void decliningLeavesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = consentDialog(splash);
        // Kept so the finally block restores it whatever the click does.
        SecurityManager previous = System.getSecurityManager();
        // System.exit consults the installed manager's checkExit first, so throwing there turns
        // the exit into an ExitTrapped the test can catch. The empty checkPermission lets every
        // other operation through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            dialog.findViewById(R.id.btn_cancel).performClick();
            // Reached only if the click returned without calling System.exit.
            fail("declining must end the process");
        } catch (ExitTrapped e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(previous);
        }
        // Declining sends no registration, so the users table stays empty.
        assertTrue(server.table("users").entrySet().isEmpty());
    }

    /**
     * Carries the exit status out of checkExit; it is a SecurityException, the type checkExit is
     * declared to throw.
     */
    private static final class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}
