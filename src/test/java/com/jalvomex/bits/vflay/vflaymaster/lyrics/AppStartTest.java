/*
 * Robolectric tests of app start, run against a local template server that each test instance
 * starts and that is stopped after each test. The first test resolves the launcher activity
 * through the package manager, lets the main looper run past the splash timeout, and checks that
 * the menu opened with its buttons. The second presses back on the splash, destroys it, and checks
 * that nothing is started later.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_Splashscreen;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_second;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import templateserver.TemplateServer;

/** The app's start, as README runs it: the launcher activity, its splash, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A field initializer, so each test method gets its own server, because JUnit makes a new test
     * object per method.
     */
    private final TemplateServer server = TestSupport.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherShowsSplashThenMenu() throws Exception {
        // Going through the launch intent checks the manifest's launcher entry instead of naming
        // the activity class directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof Activity_Splashscreen);
        System.out.println("screen " + TestSupport.describe(splash));

        // the interstitial never fills, so the splash leaves after its 8-second timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Idling 9 seconds ran every main-looper task due within that span, so the splash has
        // already started the menu.
        Activity_second menu = TestSupport.follow(Activity_second.class);
        System.out.println("screen " + TestSupport.describe(menu));
        assertTrue(splash.isFinishing());
        List<String> texts = TestSupport.texts(menu.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(List.of("Share", "Rate", "Next")));
    }

    @Test
    public void backOnSplashOpensNothingLater() {
        ActivityController<Activity_Splashscreen> splash = Robolectric.buildActivity(Activity_Splashscreen.class).setup();
        // Back is pressed before the splash is paused, stopped and destroyed.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // After idling past the timeout, a null next-started intent shows that no delayed
        // navigation fired.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
