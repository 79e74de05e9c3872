/*
 * Opens the template editor on a downloaded template and checks its picture slots, the
 * pick-and-crop flow and video export. Before each test, the template list is fetched with a raw
 * POST, the "sunset" zip is streamed and unzipped into the editor's temp directory, and the editor
 * is built once two slot views exist. The pick helper answers the picker and crop screens by hand.
 * The export checks read the ffmpeg arguments back from the editor's log tag and inspect the
 * produced file by running the host's ffprobe and ffmpeg through run.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_VideoPreview;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.model.TemplateListResponse;
import app.model.VideoItem;
import templateserver.TemplateServer;

/** Editing a downloaded template's pictures and exporting the video with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class EditExportTest {
    /**
     * One server per test instance, stopped after each test.
     */
    private final TemplateServer server = TestSupport.startServer();
    private VFlay_Activity_Createvideo editor;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The editor on "sunset" as the download screen leaves it: the served zip unzipped under .Temp_Video. */
    @Before
    public void openEditor() throws Exception {
        // The listing is POSTed with sort_by=newest as a query parameter and parsed straight into
        // TemplateListResponse. findFirst().get() throws if "sunset" is absent.
        HttpURLConnection list = (HttpURLConnection) new URL(server.baseUrl() + "get-templates?sort_by=newest").openConnection();
        list.setRequestMethod("POST");
        VideoItem sunset = new Gson().fromJson(new InputStreamReader(list.getInputStream()), TemplateListResponse.class)
                .getData().getVideos().stream().filter(v -> v.getName().equals("sunset")).findFirst().get();
        // Must match the temp directory that the editor reads from.
        File temp = new File(RuntimeEnvironment.getApplication().getFilesDir(), "VideoTemplates/.Temp_Video");
        temp.mkdirs();
        // Each entry's parent folders are created first. Files.copy reads the zip stream only to
        // the end of the current entry, and without options it fails if the target file already
        // exists.
        try (ZipInputStream zip = new ZipInputStream(new URL(sunset.getZipUrl()).openStream())) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File out = new File(temp, e.getName());
                out.getParentFile().mkdirs();
                if (!e.isDirectory()) Files.copy(zip, out.toPath());
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VFlay_Activity_Createvideo.class)
                .putExtra("fromBackground", false).putExtra("video_object", new Gson().toJson(sunset));
        editor = Robolectric.buildActivity(VFlay_Activity_Createvideo.class, intent).setup().get();
        // The slot list fills asynchronously. The tests index slots 0 and 1, so both must be laid
        // out first.
        TestSupport.waitFor(() -> editor.imageList.getChildCount() == 2);
    }

    @Test
    public void pictureListShowsTemplateSlots() {
        // each slot shows its own template picture (img1 orange, img2 pink) with the plus sign
        assertEquals(Arrays.asList("img1.png", "img2.png"), Arrays.asList(editor.images.get(0).name, editor.images.get(1).name));
        // centre() forces full alpha, so its results compare directly with the opaque Color.rgb
        // values.
        assertEquals(Color.rgb(254, 124, 37), centre(slot(0)));
        assertEquals(Color.rgb(223, 67, 123), centre(slot(1)));
        assertEquals(View.VISIBLE, editor.imageList.getChildAt(1).findViewById(R.id.iv_plus).getVisibility());
        // each of the two ads keeps its own ad-choices control
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.ad_choices_containerbanner)).getChildCount());
    }

    @Test
    public void pickedPictureIsCroppedToSlotRatio() throws Exception {
        pick(1, Color.BLUE);
        // a 300x300 picture in a 320x240 slot: the crop keeps 4:3
        Bitmap crop = BitmapFactory.decodeFile(Uri.parse(editor.images.get(1).croppedPath).getPath());
        assertEquals(300, crop.getWidth());
        assertEquals(225, crop.getHeight());
        assertEquals(Color.BLUE, centre(slot(1)));
        assertEquals(View.GONE, editor.imageList.getChildAt(1).findViewById(R.id.iv_plus).getVisibility());
        // Only the tapped slot gets a cropped path.
        assertNull(editor.images.get(0).croppedPath);
    }

    @Test
    public void exportSavesVideoWithPickedPictureAndOpensPreview() throws Exception {
        pick(0, Color.BLUE);
        editor.exportButton.performClick();
        assertEquals(View.VISIBLE, editor.loader.getVisibility());
        List<String> command = command();
        // Arguments 7 to 9 are the next input: the picked slot's cropped file, followed by -loop.
        // No -ss seek may appear anywhere.
        assertArrayEquals(new String[]{"-i", editor.images.get(0).croppedPath, "-loop"}, command.subList(7, 10).toArray());
        assertFalse(command.contains("-ss"));
        // Checks the tail of the command: two seconds at 10 frames per second, libx264 in yuv420p,
        // audio copied, written to the editor's output path.
        assertTrue(String.join(" ", command).contains("-map [v] -t 2 -r 10 -c:v libx264 -preset ultrafast -pix_fmt yuv420p "
                + "-movflags +faststart -c:a copy -flags +global_header " + editor.outputFilePath));

        // Export finishes asynchronously. The overlay going away marks the end, after which the
        // save toast and the preview screen must follow.
        TestSupport.waitFor(() -> editor.loader.getVisibility() == View.GONE);
        assertEquals("Video Saved in Gallery.", ShadowToast.getTextOfLatestToast());
        Activity_VideoPreview preview = TestSupport.follow(Activity_VideoPreview.class);
        File video = new File(preview.filePath);
        // The preview receives a file in Created on external storage, named after the template
        // with a numeric suffix.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video Maker/Created"), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("MyVideo_sunset_\\d+\\.mp4"));
        assertTrue(probe(video).contains("codec_type=video"));
        // half a second in shows the first slot: the picked blue picture
        byte[] rgb = run("ffmpeg", "-v", "error", "-ss", "0.5", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:100:100", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // & 255 turns the signed bytes into values from 0 to 255. The loose thresholds allow for
        // colour loss in yuv420p while still requiring a clear blue.
        assertTrue(Arrays.toString(rgb), (rgb[0] & 255) < 40 && (rgb[1] & 255) < 40 && (rgb[2] & 255) > 200);
    }

    @Test
    public void failedExportHidesOverlayAndTells() {
        // An extra input path that cannot exist makes ffmpeg fail after the command has been built
        // and logged.
        editor.extraInputPath = "/nonexistent/song.m4a";
        editor.exportButton.performClick();
        assertFalse(command().contains("-ss"));
        TestSupport.waitFor(() -> editor.loader.getVisibility() == View.GONE);
        assertEquals(View.GONE, editor.exportLayout.getVisibility());
        assertEquals("Video export failed.", ShadowToast.getTextOfLatestToast());
        // The failed run must leave no output file and must open no preview.
        assertFalse(new File(editor.outputFilePath).exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a config without one of its arrays is told at once, and ffmpeg is not run
        int toasts = ShadowToast.shownToastCount();
        // With the "d" entry removed, export must stop before the loader or the export layout is
        // ever shown.
        editor.config.remove("d");
        editor.exportButton.performClick();
        assertEquals(View.GONE, editor.loader.getVisibility());
        assertEquals(View.GONE, editor.exportLayout.getVisibility());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** Taps a slot, answers the picker with a 300x300 picture and hands the real crop screen's result back. */
    private void pick(int slot, int color) throws Exception {
        // Tapping the slot's parent layout must open the picker with request code 9162 and
        // GET_CONTENT.
        editor.imageList.getChildAt(slot).findViewById(R.id.cv_parent_layout).performClick();
        ShadowActivity shadow = shadowOf(editor);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(9162, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picked picture is a solid-colour 300x300 PNG written to the cache dir and returned
        // as a file URI.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker result must make the editor start the crop screen for a result with code 203.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The real crop activity is built from that intent and set up. Whatever result it has set
        // is handed back to the editor unchanged.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The cropped file is recorded asynchronously, so the slot's path is polled until it
        // appears.
        TestSupport.waitFor(() -> editor.images.get(slot).croppedPath != null);
        // picker and crop are answered: only screens started later remain to follow
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private ImageView slot(int index) {
        return editor.imageList.getChildAt(index).findViewById(R.id.iv_video_image);
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Example: a middle pixel of 0x00FE7C25 becomes 0xFFFE7C25, which equals Color.rgb(254,
        // 124, 37).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xff000000;
    }

    /** The ffmpeg arguments the editor logged for its last export. */
    private static List<String> command() {
        // The last message is expected in the form "[-y, -i, a.png]". Stripping the brackets and
        // splitting on ", " gives ["-y", "-i", "a.png"]. With nothing logged, get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JsonParser : command");
        String text = logs.get(logs.size() - 1).msg;
        return Arrays.asList(text.substring(1, text.length() - 1).split(", "));
    }

    private static String probe(File video) throws Exception {
        // Lists the stream details, where a video stream shows up as a codec_type=video line.
        return new String(run("ffprobe", "-v", "error", "-show_streams", video.getPath()));
    }

    private static byte[] run(String... command) throws Exception {
        // stderr goes to the test's own stderr. stdin is closed at once so the tool never waits
        // for input, and stdout is drained before waitFor so a full pipe cannot stall the process.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        process.getOutputStream().close();
        byte[] out;
        try (InputStream in = process.getInputStream()) {
            out = in.readAllBytes();
        }
        // A non-zero exit code fails the test.
        assertEquals(0, process.waitFor());
        return out;
    }
}
