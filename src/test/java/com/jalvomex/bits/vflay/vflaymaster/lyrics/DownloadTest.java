/*
 * Drives the template download screen under Robolectric against a local TemplateServer that each
 * test starts and stops. Each test fetches a listed template through the app's own Retrofit client
 * and hands it to the screen as Gson JSON. It then works the preview player, the create button,
 * the storage permission flow and the download dialog with its progress text, and checks the files
 * left in the temp video directory. Several tests change the server between steps (throttle, stop,
 * restart) to reach the slow, failing and offline paths.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.TemplateApi;
import app.model.VideoItem;
import app.network.client.helper.RetrofitClient;
import templateserver.TemplateServer;

/** Getting a template: its preview, the download with progress and cancel, the unzip and the editor. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so each test gets a freshly started
     * server. The field is not final because the retry test replaces it, and the after-test hook
     * must stop the replacement.
     */
    private TemplateServer server = TestSupport.startServer();

    @After
    public void stopServer() {
        // Stops whatever server the field holds at that moment. Tests that already stopped it
        // reach this call a second time.
        server.stop();
    }

    // A template as the server lists it; the download screen gets it as the grid sends it, Gson JSON under "video_object".
    private VideoItem served(String name) throws Exception {
        // Asks the listing endpoint for the "newest" sort synchronously and returns the first item
        // whose name matches. A missing name fails the test with that name as the message.
        for (VideoItem item : RetrofitClient.getClient().create(TemplateApi.class).getTemplates("newest").execute().body().getData().getVideos()) {
            if (item.getName().equals(name)) return item;
        }
        throw new AssertionError(name);
    }

    private Intent intentFor(VideoItem item) {
        // Serialises the whole item into the extra, including fields a test changed, such as
        // previewUrl.
        return new Intent(app, Activity_DownloadVideo.class).putExtra("video_object", new Gson().toJson(item));
    }

    private Activity_DownloadVideo open(Intent intent) {
        // setup() runs the lifecycle through resume, so the preview and the ads are already
        // loading when this returns.
        return Robolectric.buildActivity(Activity_DownloadVideo.class, intent).setup().get();
    }

    private File tempVideo() {
        // The directory the screen unzips into, with one subfolder per template name. The cancel
        // and failure tests require it to be empty afterwards.
        return new File(app.getFilesDir(), app.getString(R.string.oreo_zip_directory) + "/.Temp_Video");
    }

    @Test
    public void previewShowsBufferingThenPlaysAndTapPauses() throws Exception {
        VideoItem item = served("neon");
        // a preview host that answers only when the test lets it, so buffering can be seen
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            item.previewUrl = "http://127.0.0.1:" + slow.getLocalPort() + "/previews/neon.mp4";
            Activity_DownloadVideo activity = open(intentFor(item));
            // The spinner is checked before the socket is accepted, so the player cannot have
            // received any data yet.
            assertEquals(View.VISIBLE, activity.exoProgressBar.getVisibility());
            try (Socket client = slow.accept()) {
                // Reads one chunk of the request and answers with an empty 200 response, which
                // releases the player.
                client.getInputStream().read(new byte[8192]);
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
            }
            // 3 is the player's ready state. Once it is reached, the spinner must be hidden and
            // playback requested.
            TestSupport.waitFor(() -> activity.player.getPlaybackState() == 3);
            assertEquals(View.INVISIBLE, activity.exoProgressBar.getVisibility());
            assertTrue(activity.player.getPlayWhenReady());
            // A single ACTION_DOWN at (1, 1) acts as the tap, and it must flip play-when-ready
            // from true to false.
            activity.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertFalse(activity.player.getPlayWhenReady());
        }
    }

    @Test
    public void createDownloadsUnzipsAndOpensEditorThenOpensAtOnce() throws Exception {
        Intent intent = intentFor(served("sunset"));
        Activity_DownloadVideo activity = open(intent);
        // the dialog's ad keeps its ad-choices control in the dialog, the banner keeps its own
        assertEquals(1, ((ViewGroup) activity.downloadDialog.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_choices_container)).getChildCount());
        List<Integer> percents = new ArrayList<>();
        // Records every value the percent label takes and checks that the dialog is up at each
        // change. The "%" is stripped before parsing, so "45%" is stored as 45.
        activity.percentText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                assertTrue(activity.downloadDialog.isShowing());
                percents.add(Integer.parseInt(s.toString().replace("%", "")));
            }
        });
        // Throttled so that the download reports progress in more than one step, which the size
        // check below requires.
        server.setThrottle(10000);
        activity.createVideoButton.performClick();
        // the user allows storage when asked
        assertEquals(5555, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(5555, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        while (shadowOf(app).getNextStartedActivity() != null) ; // the permission prompts

        Intent editor = TestSupport.nextStarted();
        System.out.println("progress " + percents + ", editor " + editor.getStringExtra("video_object"));
        assertEquals(VFlay_Activity_Createvideo.class.getName(), editor.getComponent().getClassName());
        assertEquals("sunset", new Gson().fromJson(editor.getStringExtra("video_object"), VideoItem.class).getName());
        // Progress must take more than one value and end at 100. The loop also requires each value
        // to be strictly above the previous one, so [10, 55, 100] passes and [10, 10, 100] fails.
        assertTrue(percents.toString(), percents.size() > 1 && percents.get(percents.size() - 1) == 100);
        for (int i = 1; i < percents.size(); i++) assertTrue(percents.toString(), percents.get(i) > percents.get(i - 1));
        // Advances the main looper by a second so that posts still pending after the editor
        // launch, such as closing the dialog, have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, activity.downloadProgressBar.getProgress());
        assertFalse(activity.downloadDialog.isShowing());
        // File.list() has no defined order, so the names are sorted before they are compared.
        assertEquals(Arrays.asList("img1.png", "img2.png", "output.mp4", "python.json"),
                Arrays.asList(new File(tempVideo(), "sunset").list()).stream().sorted().toList());

        // back later, with the server gone: the preview plays the unzipped video and create opens the editor at once
        server.stop();
        // Same intent, fresh screen, no server: only the files already unzipped can feed the
        // preview and the editor, and create skips the dialog.
        Activity_DownloadVideo again = open(intent);
        TestSupport.waitFor(() -> again.player.getPlaybackState() == 3);
        again.createVideoButton.performClick();
        assertFalse(again.downloadDialog.isShowing());
        assertEquals(VFlay_Activity_Createvideo.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancelStopsSlowDownload() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Activity_DownloadVideo activity = open(intentFor(served("neon")));
        // A lighter throttle keeps the download running long enough to cancel it partway through.
        server.setThrottle(2000);
        activity.createVideoButton.performClick();
        assertFalse(activity.createVideoButton.isEnabled());
        // A label ending in "%" shows that at least one progress update arrived before cancel is
        // pressed.
        TestSupport.waitFor(() -> activity.percentText.getText().toString().endsWith("%"));
        activity.downloadDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.downloadDialog.isShowing());

        // Partial files must be removed. The real sleep and a further second of looper time then
        // give any late worker write or posted callback a chance to show before the checks repeat.
        TestSupport.waitFor(() -> tempVideo().list().length == 0);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, tempVideo().list().length);
        // After cancelling, the label is back to its initial text, no editor opens and create
        // works again.
        assertEquals("Downloading", activity.percentText.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.createVideoButton.isEnabled());
    }

    @Test
    public void failedDownloadClosesDialogAndReenablesCreate() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Activity_DownloadVideo activity = open(intentFor(served("rain")));
        // The server goes away after the screen has opened, so the download itself is attempted
        // and fails.
        server.stop();
        activity.createVideoButton.performClick();
        // The dialog opens at once and must close by itself after the failure, leaving create
        // enabled and nothing on disk.
        assertTrue(activity.downloadDialog.isShowing());
        TestSupport.waitFor(() -> !activity.downloadDialog.isShowing());
        assertTrue(activity.createVideoButton.isEnabled());
        assertEquals(0, tempVideo().list().length);
        assertNull(shadowOf(app).getNextStartedActivity());

        // offline, create only tells, and stays enabled for a retry
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.createVideoButton.performClick();
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.createVideoButton.isEnabled());
    }

    @Test
    public void deniedPermissionShowsToast() throws Exception {
        // Storage is never granted in the shadow here, so the click asks for it and the test
        // answers with both permissions denied. The dialog must not open.
        Activity_DownloadVideo activity = open(intentFor(served("neon")));
        activity.createVideoButton.performClick();
        activity.onRequestPermissionsResult(5555, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied, To be continue you have to allow the permission.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.downloadDialog.isShowing());
    }

    @Test
    public void unreachablePreviewShowsTryAgainAndRetries() throws Exception {
        Intent intent = intentFor(served("ocean"));
        // Keeps the port so that a replacement server answers at the address the screen already
        // holds.
        int port = server.getPort();
        server.stop();
        Activity_DownloadVideo activity = open(intent);
        // With nothing listening, the preview fails and the try-again layout appears.
        TestSupport.waitFor(() -> activity.tryAgainLayout.getVisibility() == View.VISIBLE);

        // Serves the same stub folder again. Try again must hide the layout at once and retry the
        // preview until it reaches ready with the spinner hidden.
        server = new TemplateServer(new File("stubs/templates"), port);
        server.start();
        activity.tryAgainButton.performClick();
        assertEquals(View.GONE, activity.tryAgainLayout.getVisibility());
        TestSupport.waitFor(() -> activity.player.getPlaybackState() == 3);
        assertEquals(View.INVISIBLE, activity.exoProgressBar.getVisibility());
    }
}
