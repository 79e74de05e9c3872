/*
 * Robolectric tests that drive the app through its screens and check the ads each one shows.
 * menu() starts the launcher activity, moves the main looper's clock past the splash delay, and
 * follows the started intent to the menu. Each later screen is reached the same way through
 * TestSupport.follow, which checks the started class and then builds that activity. slot() reads
 * an ad slot: it requires exactly one child and collects the slot's visible texts for comparison
 * with NATIVE or BANNER. JUnit makes a new instance for each test, so each test gets its own
 * template server, which is stopped afterwards; the offline tests read the menu's static
 * internetDialog.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.model.CategoryItem;
import templateserver.TemplateServer;

/** The start, the menu, leaving, offline, and the ads on every screen. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuAdsTest {
    /**
     * Visible non-empty TextView texts of one native ad, in the depth-first order
     * TestSupport.texts collects them; assertEquals compares lists, so order matters as much as
     * content.
     */
    static final List<String> NATIVE = List.of("Sample Advertiser", "Sponsored", "Sponsored content",
            "Ad from the stand-in network", "Learn More");
    /**
     * The banner layout shows one text fewer than the native one, and in a different order, so the
     * two lists are not interchangeable.
     */
    static final List<String> BANNER = List.of("Sample Advertiser", "Sponsored content", "Sponsored", "Learn More");

    /**
     * startServer also sets the template.server.url system property, so the server must exist
     * before any activity is built; the field initializer guarantees that.
     */
    private final TemplateServer server = TestSupport.startServer();

    @After
    public void stopServer() {
        // Stopping the server frees its port for the next test's server.
        server.stop();
    }

    /** From the launcher: the splash runs out and the menu opens. */
    private static Activity_second menu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the test starts whatever activity the
        // app declares as its entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup();
        // Robolectric's paused main looper runs delayed posts only when its clock advances; nine
        // seconds must cover the splash timer, or follow() finds no started activity and times
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return TestSupport.follow(Activity_second.class);
    }

    private static List<String> slot(Object owner, int id) {
        View view = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
        // Requiring exactly one child makes a reload that adds an ad without removing the old one
        // fail here.
        assertEquals(1, ((ViewGroup) view).getChildCount());
        return TestSupport.texts(view);
    }

    @Test
    public void menuSharesRatesAndGoesNext() throws Exception {
        Activity_second menu = menu();
        menu.findViewById(R.id.btnshare).performClick();
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text travels inside the chooser's EXTRA_INTENT, not on the chooser intent
        // itself.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));

        menu.findViewById(R.id.btnrate).performClick();
        // nextStarted consumes queued intents one at a time, so the share chooser taken above does
        // not turn up here.
        assertEquals("market://details?id=" + menu.getPackageName(), TestSupport.nextStarted().getDataString());
        // with no store app to open the link, a tap leaves the menu as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Once checkActivities(true) is set, Robolectric throws ActivityNotFoundException for an
        // intent that nothing resolves, so this click returning normally is the check.
        menu.findViewById(R.id.btnrate).performClick();

        menu.findViewById(R.id.btnstart).performClick();
        TestSupport.follow(Activity_Home.class);
        // Home opens on top of the menu, and the menu must stay alive for the back-stack tests.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void offlineDialogRetriesAndClosesWhenNetworkReturns() throws Exception {
        // The network goes offline before the menu exists, so its first connectivity check already
        // sees no connection.
        TestSupport.setOnline(false);
        Activity_second menu = menu();
        Dialog dialog = Activity_second.internetDialog;
        assertTrue(dialog.isShowing());
        // Offline, the native slot stays empty instead of holding a placeholder.
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.native_ad_container)).getChildCount());

        dialog.findViewById(R.id.img_views).performClick();
        // A retry while still offline shows a toast and keeps the dialog open.
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // on a device without Wi-Fi, and each broadcast reloads the ads in place of the last ones
        TestSupport.setOnline(true);
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the per-type Wi-Fi entry is cleared; the active network set just above stays
        // connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        menu.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver's work may finish on a background thread that posts back to the main
        // looper, hence the polling wait.
        TestSupport.waitFor(() -> !dialog.isShowing());
        // A second broadcast while already online must replace the ads; slot() rejects a second
        // child.
        menu.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NATIVE, slot(menu, R.id.native_ad_container));
        assertEquals(BANNER, slot(menu, R.id.native_ad_containerbanner));
    }

    @Test
    public void retryClosesTheDialogOnceOnline() throws Exception {
        TestSupport.setOnline(false);
        menu();
        TestSupport.setOnline(true);
        // A retry once online closes the dialog during the click itself, so no wait is needed
        // before the assertion.
        Activity_second.internetDialog.findViewById(R.id.img_views).performClick();
        assertFalse(Activity_second.internetDialog.isShowing());
    }

    /** Back on the menu, then yes in the exit dialog: the thanks screen opens and the dialog closes. */
    private static VFlay_ActivityThanks leave(Activity_second menu) {
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The started thanks screen is followed before waiting for the dialog, because the intent
        // is queued first and the dismissal can come later.
        dialog.findViewById(R.id.yes).performClick();
        VFlay_ActivityThanks thanks = TestSupport.follow(VFlay_ActivityThanks.class);
        TestSupport.waitFor(() -> !dialog.isShowing());
        return thanks;
    }

    @Test
    public void backOpensExitDialogWithItsAdAndNoClosesIt() throws Exception {
        Activity_second menu = menu();
        menu.onBackPressed();
        // Idling lets the dialog's ad load post its views before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(NATIVE, slot(dialog, R.id.native_ad_container));
        // The exit dialog carries one ad-choices view next to its native ad.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ad_choices_container)).getChildCount());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void thanksRatesGoesBackAndExits() throws Exception {
        Activity_second menu = menu();
        VFlay_ActivityThanks thanks = leave(menu);
        // Both the button and the image start the same store link; each pass consumes one started
        // intent.
        for (int id : new int[] {R.id.btn_rate, R.id.iv_rate}) {
            thanks.findViewById(id).performClick();
            assertEquals("market://details?id=" + menu.getPackageName(), TestSupport.nextStarted().getDataString());
        }
        // no goes back through the interstitial step
        thanks.findViewById(R.id.btn_no).performClick();
        // Finishing goes through the interstitial step, which completes on a later looper pass.
        TestSupport.waitFor(thanks::isFinishing);

        // The menu was never finished, so the exit dialog can be raised from it a second time.
        VFlay_ActivityThanks again = leave(menu);
        again.findViewById(R.id.btn_yes).performClick();
        // Yes finishes at once, with no interstitial step in between.
        assertTrue(again.isFinishing());
    }

    @Test
    public void backOnTemplateGridReturnsHome() throws Exception {
        menu().findViewById(R.id.btnstart).performClick();
        Activity_Home home = TestSupport.follow(Activity_Home.class);
        home.findViewById(R.id.btn_create_video).performClick();
        VFlay_Activity_VideoList grid = TestSupport.follow(VFlay_Activity_VideoList.class);
        grid.onBackPressed();
        // Back on the template grid finishes only the grid, so Home stays underneath it.
        assertTrue(grid.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** The "video_object" the template screens pass on: the server's sunset template. */
    private String video() {
        String base = server.baseUrl();
        // The zip and preview URLs point at this test's server, so the screens download real files
        // from it; width 320 and height 240 give the template's frame size.
        return "{\"id\":1,\"name\":\"sunset\",\"title\":\"Sunset Love Lyrics\",\"path\":\"zips/sunset.zip\","
                + "\"fileName\":\"sunset.zip\",\"zipUrl\":\"" + base + "zips/sunset.zip\",\"previewUrl\":\"" + base
                + "previews/sunset.mp4\",\"width\":320,\"height\":240}";
    }

    @Test
    public void backOnDownloadScreenClosesTheApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_DownloadVideo.class)
                .putExtra("video_object", video());
        Activity_DownloadVideo download = Robolectric.buildActivity(Activity_DownloadVideo.class, intent).setup().get();
        // The download screen finishes on back even though it was started directly, with nothing
        // opened before it.
        download.onBackPressed();
        assertTrue(download.isFinishing());
    }

    @Test
    public void everyScreenFillsItsAdSlots() throws Exception {
        String video = video();
        // This is a relative path, resolved against the working directory, so the test expects to
        // run from the project root.
        String mp4 = new File("stubs/templates/sunset/output.mp4").getAbsolutePath();
        CategoryItem love = new CategoryItem();
        love.id = 1;
        love.name = "Love";
        // Each row holds an activity class, an intent carrying that screen's extras, and then the
        // IDs of its ad slots.
        Object[][] screens = {
                {Activity_second.class, new Intent(), R.id.native_ad_container, R.id.native_ad_containerbanner},
                {Activity_Home.class, new Intent(), R.id.native_ad_container, R.id.native_ad_containerbanner},
                {VFlay_Activity_VideoList.class, new Intent(), R.id.native_ad_containerbanner},
                {VFlay_Activity_CategoryList.class, new Intent(), R.id.native_ad_containerbanner},
                {Activity_FilterVideo.class, new Intent().putExtra("categoryObject", love), R.id.native_ad_containerbanner},
                {Activity_MyVideo.class, new Intent(), R.id.native_ad_containerbanner},
                {Activity_VideoPlayer.class, new Intent().putExtra("videoFilePath", mp4), R.id.native_ad_containerbanner},
                {Activity_DownloadVideo.class, new Intent().putExtra("video_object", video), R.id.native_ad_containerbanner},
                {VFlay_Activity_Createvideo.class, new Intent().putExtra("video_object", video),
                        R.id.native_ad_container, R.id.native_ad_containerbanner},
                {Activity_VideoPreview.class, new Intent().putExtra("video_object", video).putExtra("filePath", mp4),
                        R.id.native_ad_container, R.id.native_ad_containerbanner},
                {VFlay_ActivityThanks.class, new Intent(), R.id.native_ad_container, R.id.native_ad_containerbanner},
        };
        for (Object[] screen : screens) {
            Class<? extends Activity> type = ((Class<?>) screen[0]).asSubclass(Activity.class);
            // setClass changes the intent stored in the row itself and points it at the screen
            // under test.
            Intent intent = ((Intent) screen[1]).setClass(RuntimeEnvironment.getApplication(), type);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Ads load asynchronously, so the looper is drained before the slots are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 2; i < screen.length; i++) {
                int id = (Integer) screen[i];
                // The class name is the failure message, so a failing row names its screen; the
                // banner slot expects BANNER and every other slot NATIVE.
                assertEquals(type.getSimpleName(), id == R.id.native_ad_containerbanner ? BANNER : NATIVE,
                        slot(activity, id));
            }
            // each ad keeps its own ad-choices control
            for (int id : new int[] {R.id.ad_choices_container, R.id.ad_choices_containerbanner}) {
                ViewGroup holder = activity.findViewById(id);
                // Screens whose layout lacks an ad-choices holder skip this check, because
                // findViewById returns null for them.
                if (holder != null) assertEquals(type.getSimpleName(), 1, holder.getChildCount());
            }
            if (activity instanceof Activity_DownloadVideo) {
                // The download screen's dialog has a native slot of its own, under a separate ID.
                assertEquals(NATIVE, slot(((Activity_DownloadVideo) activity).downloadDialog, R.id.native_ad_container111));
            }
        }
    }
}
