/*
 * Covers the screens that show finished videos: the preview opened after export with its save,
 * share, messaging-app share and back buttons, then the my-videos grid and the player it opens.
 * Real mp4 files are made with the host's ffmpeg in the app's Created folder. Their width and
 * height are registered with Robolectric's metadata retriever, and their modified time sets their
 * age. Started screens are read back through Robolectric's shadows and TestSupport. Sharing is
 * checked by unwrapping the chooser intent and reading the file through its content URI.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.android.exoplayer2.BasePlayer;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_MyVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPlayer;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPreview;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_second;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_VideoList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.VideoPlayerPlayerListener;
import app.model.MyVideoItem;
import app.model.VideoItem;
import templateserver.TemplateServer;

/** The exported video's preview and shares, the my-videos list and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewMyVideosTest {
    /**
     * A new server per test instance, stopped after each test.
     */
    private final TemplateServer server = TestSupport.startServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Activity_VideoPreview> previewController;

    @After
    public void stopServer() {
        server.stop();
    }

    /** A real small mp4 made by ffmpeg in Created/, with the given age and (host) metadata size. */
    private File video(String name, long modified, int width, int height) throws Exception {
        // The folder name comes from the app_name string resource, giving the Created folder the
        // screens read.
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Created");
        dir.mkdirs();
        File file = new File(dir, name);
        // A blue colour source of the requested size lasting 0.2 s, encoded as mpeg4. stderr is
        // merged into stdout, which is drained before waiting so the process cannot block, and
        // stdin is closed so it never waits for input.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=blue:s=" + width + "x" + height + ":d=0.2", "-c:v", "mpeg4", file.getPath())
                .redirectErrorStream(true).start();
        ffmpeg.getOutputStream().close();
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        // The modified time in milliseconds decides the list order: with newest first, 2000000
        // sorts before 1000000.
        file.setLastModified(modified);
        // Robolectric's retriever answers from registered values, so width and height are added by
        // hand under the video width (18) and height (19) keys.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 18, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 19, "" + height);
        return file;
    }

    /** The preview started as VideoPreviewTimerTask starts it after an export. */
    private Activity_VideoPreview preview(File file) {
        // The preview only needs a template with an id, a name and a title.
        VideoItem item = new Gson().fromJson("{\"id\":1,\"name\":\"sunset\",\"title\":\"Sunset\"}", VideoItem.class);
        Intent intent = new Intent(app, Activity_VideoPreview.class)
                .putExtra("filePath", file.getAbsolutePath())
                .putExtra("fileName", file.getName())
                .putExtra("video_object", new Gson().toJson(item));
        // Keeps the controller so that a test can deliver a new intent to this same screen.
        return (previewController = Robolectric.buildActivity(Activity_VideoPreview.class, intent)).setup().get();
    }

    private static Intent sharedIntent(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // Shares go through a chooser, and the actual send intent is the chooser's EXTRA_INTENT.
        return started.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void previewPlaysTheExportedFile() throws Exception {
        Activity_VideoPreview preview = preview(video("MyVideo_sunset_1.mp4", 1000000L, 64, 48));
        // 3 is the player's ready state. Playback must be requested and the spinner hidden.
        TestSupport.waitFor(() -> preview.player.getPlaybackState() == 3);
        assertTrue(preview.player.getPlayWhenReady());
        assertEquals(View.INVISIBLE, preview.progressBar.getVisibility());

        // a new intent while in front keeps the player working: a tap still pauses it and is heard
        previewController.newIntent(preview.getIntent());
        List<Boolean> heard = new ArrayList<>();
        // The listener goes straight into the inner player's listener list after the new intent,
        // so it hears only what happens from here on.
        preview.player.player.listeners.add(new BasePlayer.ListenerHolder(new VideoPlayerPlayerListener(preview) {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                heard.add(playWhenReady);
            }
        }));
        preview.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling runs the posted listener calls. Exactly one event, with play-when-ready false,
        // must have been heard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), heard);
    }

    @Test
    public void saveSaysWhereTheVideoIs() throws Exception {
        File file = video("MyVideo_sunset_1.mp4", 1000000L, 64, 48);
        Activity_VideoPreview preview = preview(file);
        preview.findViewById(R.id.iv_download).performClick();
        assertEquals("Video save at: " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheFileAsContentUri() throws Exception {
        File file = video("MyVideo_sunset_1.mp4", 1000000L, 64, 48);
        Activity_VideoPreview preview = preview(file);
        preview.findViewById(R.id.iv_share).performClick();
        Intent send = sharedIntent(shadowOf(app).getNextStartedActivity());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("shared " + uri);
        assertEquals("content", uri.getScheme());
        assertEquals("com.jalvomex.bits.vflay.vflaymaster.lyrics.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/Video Maker/Created/MyVideo_sunset_1.mp4"));
        assertEquals("video/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the receiving app reads the video's bytes through the URI
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void whatsAppShareNeedsTheApp() throws Exception {
        Activity_VideoPreview preview = preview(video("MyVideo_sunset_1.mp4", 1000000L, 64, 48));
        preview.findViewById(R.id.iv_wa).performClick();
        // Without that package installed, the button shows a toast and starts nothing.
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a bare PackageInfo for the package is enough. The send intent must then
        // target that package and stream the created file.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        preview.findViewById(R.id.iv_wa).performClick();
        Intent send = sharedIntent(shadowOf(app).getNextStartedActivity());
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString(), uri.toString().endsWith("/Created/MyVideo_sunset_1.mp4"));
    }

    @Test
    public void backAndHomeReturnToTheMenu() throws Exception {
        File file = video("MyVideo_sunset_1.mp4", 1000000L, 64, 48);
        Activity_VideoPreview preview = preview(file);
        preview.findViewById(R.id.ib_back).performClick();
        // Back must start the menu screen with CLEAR_TOP and finish the preview.
        Intent menu = TestSupport.nextStarted();
        assertEquals(Activity_second.class.getName(), menu.getComponent().getClassName());
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        TestSupport.waitFor(preview::isFinishing);

        // A fresh preview is needed for the home button, because the first one has finished.
        Activity_VideoPreview again = preview(file);
        again.findViewById(R.id.ib_back_home).performClick();
        Activity_second landed = TestSupport.follow(Activity_second.class);
        System.out.println("screen " + TestSupport.describe(landed));
        TestSupport.waitFor(again::isFinishing);
        // The landed menu screen must show some text containing "Next".
        assertTrue(TestSupport.texts(landed.findViewById(android.R.id.content)).contains("Next"));
    }

    /** Two videos (the older landscape, the newer portrait), a non-video and an mp4 the host can't read. */
    private Activity_MyVideo myVideos() throws Exception {
        // The ages make "newer.mp4" the newest. The sizes make the older video landscape (64x48)
        // and the newer one portrait (48x64).
        video("older.mp4", 1000000L, 64, 48);
        video("newer.mp4", 2000000L, 48, 64);
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Created");
        // createNewFile returns true only if the file did not exist yet. The empty broken.mp4 has
        // no registered metadata.
        assertTrue(new File(dir, "notes.txt").createNewFile());
        assertTrue(new File(dir, "broken.mp4").createNewFile());
        return Robolectric.buildActivity(Activity_MyVideo.class).setup().get();
    }

    /** The cell of the i-th video in the two-span grid. */
    private static View cell(Activity_MyVideo screen, int i) {
        // Each row holds two cells: i / 2 picks the row and i % 2 the column, so i = 3 is row 1,
        // column 1.
        return ((ViewGroup) screen.videoList.getChildAt(i / 2)).getChildAt(i % 2);
    }

    @Test
    public void myVideosListsNewestFirst() throws Exception {
        Activity_MyVideo screen = myVideos();
        List<MyVideoItem> items = screen.myVideoItems;
        // Only the two real videos may be listed. The text file and the empty mp4 are left out.
        assertEquals(2, items.size());
        assertEquals("newer.mp4", items.get(0).name);
        assertEquals("older.mp4", items.get(1).name);
        assertEquals(View.VISIBLE, screen.videoList.getVisibility());
        // each thumbnail keeps its video's shape: portrait is taller than wide, landscape wider than tall
        ViewGroup.LayoutParams portrait = cell(screen, 0).findViewById(R.id.video_list_thumb).getLayoutParams();
        ViewGroup.LayoutParams landscape = cell(screen, 1).findViewById(R.id.video_list_thumb).getLayoutParams();
        assertTrue(portrait.width + "x" + portrait.height, portrait.height > portrait.width);
        assertTrue(landscape.width + "x" + landscape.height, landscape.height < landscape.width);
    }

    @Test
    public void tapPlaysTheVideoInThePlayer() throws Exception {
        Activity_MyVideo screen = myVideos();
        // Cell 1 is the older video, and its path must reach the player in the videoFilePath
        // extra.
        cell(screen, 1).performClick();
        Activity_VideoPlayer player = TestSupport.follow(Activity_VideoPlayer.class);
        assertEquals(screen.myVideoItems.get(1).path, player.getIntent().getStringExtra("videoFilePath"));
        assertTrue(player.getIntent().getStringExtra("videoFilePath").endsWith("/Created/older.mp4"));
        TestSupport.waitFor(() -> player.player.getPlaybackState() == 3);
    }

    @Test
    public void startCreatingOpensTheTemplateGrid() throws Exception {
        Activity_MyVideo screen = Robolectric.buildActivity(Activity_MyVideo.class).setup().get();
        screen.findViewById(R.id.btn_start_creating).performClick();
        // Start creating opens the template grid and finishes the my-videos screen.
        assertEquals(VFlay_Activity_VideoList.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        TestSupport.waitFor(screen::isFinishing);
    }

    @Test
    public void backAsksBeforeLeavingMyVideos() throws Exception {
        Activity_MyVideo screen = Robolectric.buildActivity(Activity_MyVideo.class).setup().get();
        screen.findViewById(R.id.ib_back).performClick();
        // Back opens a confirm dialog. The negative button only closes it, while the positive one
        // finishes the screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.ib_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(screen::isFinishing);
    }
}
