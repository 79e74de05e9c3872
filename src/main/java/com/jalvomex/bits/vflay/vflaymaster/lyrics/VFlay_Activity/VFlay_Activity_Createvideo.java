/*
 * Shows a looping preview of a template project's rendered video and exports a final video with
 * ffmpeg. onCreate derives projectName from the passed video item, starts ConfigLoadTask to read
 * the project's python.json into config and the images list, and writes a watermark PNG into the
 * temp directory. onStart builds an ExoPlayer that loops the project's output.mp4. A successful
 * result for request 9162 goes to the cropper, and the crop's URI is stored on the selected image.
 * The export button turns config, images, static inputs and the watermark into one ffmpeg argument
 * list that runs asynchronously, while isVisible and adPending decide when the interstitial
 * appears after saving.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.tuyenmonkey.mkloader.MKLoader;
import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import app.ui.gallery.ImageListAdapter;
import app.ads.CreateVideoBannerAdListener;
import app.ads.CreateVideoCallback;
import app.ads.CreateVideoNativeAdListener;
import app.ads.PlayerProgressListener;
import app.ads.VideoPreviewTimerTask;
import app.model.ImageItem;
import g.vflay.app.video.lyrics.maker.model.StaticInput;
import app.model.VideoItem;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is kept in public fields so the helper objects built with this activity (ad listeners, the
 * ffmpeg callback, the player listener, the timer task) can reach it; player exists only from
 * onStart to onStop, and pausePlayer and the touch listener expect it to be set.
 */
public class VFlay_Activity_Createvideo extends AppCompatActivity  {


    public int imageHeight;
    public int imageWidth;
    public ImageView backButton;
    public LinearLayout exportLayout;
    public TextView exportButton;
    public ImageListAdapter adapter;
    public FrameLayout statusBar;
    public JSONObject config;
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * True from onResume to onPause; VideoSavedRunnable reads it to decide whether the
     * interstitial can be shown now.
     */
    public boolean isVisible = true;
    /**
     * Marks an interstitial that was owed while the activity was hidden; onResume shows it and
     * clears the flag.
     */
    public boolean adPending = false;
    public ProgressBar progressBar;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public NativeAd nativeAd;
    public View mainView;

    public NativeAdLayout secondNativeAdLayout;
    public LinearLayout secondNativeAdContainer;
    public NativeAd secondNativeAd;


    public VideoItem videoObject;

    public RecyclerView imageList;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public MKLoader loader;

    /**
     * Set in onCreate to the newest instance and used as the Context for getTempDirectory in the
     * watermark step and in exportVideo.
     */
    public static VFlay_Activity_Createvideo currentActivity;

    /**
     * Filled on a background thread by ConfigLoadTask and shared by reference with adapter;
     * selectedIndex picks the entry a crop result updates.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();

    public Animation shakeAnimation;

    /**
     * Runs after a save: it hides the export overlay, confirms with a toast, drops any further
     * pending posts of itself, then shows the interstitial now or marks it for onResume.
     */
    public class VideoSavedRunnable implements Runnable {
        @Override
        public void run() {
            exportLayout.setVisibility(View.GONE);

            Toast.makeText(VFlay_Activity_Createvideo.this, "Video Saved in Gallery." , Toast.LENGTH_SHORT).show();

            handler.removeCallbacks(savedRunnable);

            // Set first and cleared only when visible, so if onPause has run the flag stays true
            // and onResume shows the ad instead of this method.
            adPending = true;
            if (isVisible) {
                adPending = false;


                FB_Google_Intertitial.showInterstitial(VFlay_Activity_Createvideo.this);
                Timer interstitialTimer = new Timer();
                // Zero delay and a 3 ms period; the task is handed the Timer that drives it.
                interstitialTimer.scheduleAtFixedRate(new VideoPreviewTimerTask(VFlay_Activity_Createvideo.this, interstitialTimer), 0, 3);

            }
        }
    }

    public Runnable savedRunnable = new VideoSavedRunnable();
    /**
     * Path of the project's preview video, played by the player built in onStart.
     */
    public String outputPath = "";
    public String configPath = "";
    /**
     * Absolute path of the exported file, set by exportVideo to the public Created folder plus
     * fileName.
     */
    public String outputFilePath = "";
    public int selectedIndex = 0;
    /**
     * Used only with extraInputPath: when both are set, "-ss seekTime" is placed before that
     * input.
     */
    public String seekTime = "";
    /**
     * Empty means no extra input: exportVideo then uses the "r" array and copies audio; otherwise
     * it adds the input and uses the "i" and "o" arrays.
     */
    public String extraInputPath = "";
    public String projectName = "";
    public String fileName = "";
    /**
     * Appended to by each exportVideo call from the "static_inputs" array of config.
     */
    public ArrayList<StaticInput> staticInputs = new ArrayList<>();

    // Expands the placeholder tokens used in python.json into ffmpeg keywords
    public final String replacePythonTokens(String command) {

        // Each placeholder is a literal replace, so "-{pythoncomplex}" becomes "-filter_complex"
        // and "{pythonf}=t=in" becomes "fade=t=in"; text without braces passes through unchanged.
        return command
                .replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom")
                .replace("{pythonf}", "fade");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri;

        // The returned image URI is sent to the cropper with a frame locked to the template size
        // of the image at selectedIndex.
        if (requestCode == 9162 && resultCode == android.app.Activity.RESULT_OK) {
            imageUri = data.getData();
            // The template size is rounded to whole pixels before the ratio is reduced.
            imageWidth = Math.round(images.get(selectedIndex).width);
            imageHeight = Math.round(images.get(selectedIndex).height);
            BigInteger width = BigInteger.valueOf(imageWidth);
            BigInteger height = BigInteger.valueOf(imageHeight);
            // Dividing both sides by their greatest common divisor gives the smallest ratio; for
            // 1080 by 1920 the gcd is 120, so the crop ratio is 9:16.
            BigInteger gcd = width.gcd(height);
            int divisor = gcd.intValue();


            Uri.fromFile(new File(this.getCacheDir(), "cropped"));
            CropImageOptions options = new CropImageOptions();

            // Lock the crop frame to the reduced aspect ratio of the image
            options.aspectRatioX = imageWidth / divisor;
            options.aspectRatioY = imageHeight / divisor;
            options.fixAspectRatio = true;
            options.validate();
            options.validate();

            Intent cropIntent = new Intent();
            cropIntent.setClass(this,CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);


            // Request code 203 is the one the next branch handles, so the crop result returns to
            // this method.
            startActivityForResult(cropIntent, 203);

        } else if (requestCode == 203 && resultCode == RESULT_OK) {

            CropImage.ActivityResult result = null;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            Uri resultUri = result.mUri;
            // exportVideo prefers croppedPath over path, so this cropped image replaces the
            // template image for that entry; notifyChanged on the adapter's observable is what
            // notifyDataSetChanged calls.
            images.get(selectedIndex).croppedPath = resultUri.toString();
            adapter.mObservable.notifyChanged();


        } else if (resultCode == 204) {
            CropImage.ActivityResult result = null;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            Exception error = result != null ? result.mError : null;
            Toast.makeText(this, "Crop failed" + (error != null ? ": " + error.getMessage() : "."), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_video_making);
        // Both native ads use the same placement string but different listeners; without a
        // connection neither is created and both fields stay null.
        if (NetworkUtil.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
           nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new CreateVideoNativeAdListener(this)).build());


            secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            secondNativeAd.loadAd(secondNativeAd.buildLoadAdConfig().withAdListener(new CreateVideoBannerAdListener(this)).build());


        }
        LinearLayout _bg = findViewById(R.id.ll_progress);
        LinearLayout exportContainer = findViewById(R.id.rl_export_video);
        exportLayout = findViewById(R.id.layout_export_video);
        exportButton = findViewById(R.id.btn_export_video);
        CardView cardView2 = findViewById(R.id.cv_view);
        playerView = findViewById(R.id.exo_player_video_detail);
        ImageView exoThumbOverlay = findViewById(R.id.exo_thumb);
        backButton = findViewById(R.id.ib_back);
        AspectRatioFrameLayout layoutAspectView = findViewById(R.id.layout_aspect_view);
        RelativeLayout frameLayout8 = findViewById(R.id.llAvialHeight);
        this.progressBar = findViewById(R.id.progressBar_exoplayer);
        imageList =  findViewById(R.id.rv_image_list);
        statusBar =  findViewById(R.id.status_bar);
        mainView =  findViewById(R.id.view_main);
        loader = (MKLoader) findViewById(R.id.loder);


        // Must be set before the watermark step below, which passes it to getTempDirectory.
        currentActivity = this;
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // The extra holds the video item as JSON; videoObject is needed below for projectName and
        // by the export button.
        if (getIntent().getExtras() != null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the export overlay is showing, a tap only shakes it and leaves playback
                // alone; returning false leaves the event unconsumed for the view.
                if (exportLayout.getVisibility() == View.VISIBLE) {
                    playerView.hideController();
                    exportLayout.startAnimation(shakeAnimation);
                    return false;
                }

                // Toggle playback: pause when ready and playing, otherwise resume
                if (player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
                    pausePlayer();
                } else {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                }

                return false;
            }
        });

        exportLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                playerView.hideController();
                exportLayout.startAnimation(shakeAnimation);
                return false;
            }
        });

        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay stays visible during an export, so further taps cannot start a
                // second ffmpeg run until VideoSavedRunnable or a failure hides it.
                if (exportLayout.getVisibility() == View.GONE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", String.valueOf(videoObject.getId()));
                    bundle.putString("video_name", videoObject.getName());

                    pausePlayer();
                    playerView.hideController();
                    exportLayout.setVisibility(View.VISIBLE);
                    exportVideo();
                }
            }
        });


        // For a path ending in "/song.mp4" the file name is "song.mp4" and projectName becomes
        // "song"; a name with no dot, or only a leading one, leaves projectName empty.
        String videoFileName = videoObject.getPath().substring(videoObject.getPath().lastIndexOf('/') + 1);
        if (videoFileName.indexOf(".") > 0) {
            projectName = videoFileName.substring(0, videoFileName.lastIndexOf("."));
        }

        // The adapter shares the images list, which is still empty here; ConfigLoadTask fills it
        // and notifies the adapter when done.
        adapter = new ImageListAdapter(this, images);

        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setAdapter(adapter);

        // Resolves to the temp directory plus "song/python.json" for projectName "song"; the same
        // project folder holds output.mp4 and the image files.
        this.configPath = getTempDirectory(this) + this.projectName + File.separator + "python.json";
        // The template is read off the main thread, so config stays null until the task finishes.
        new ConfigLoadTask(this, this, this, this).execute(new String[]{this.configPath});


        this.outputPath = getTempDirectory(this) + this.projectName + File.separator + "output.mp4";

        // The bundled drawable is decoded and rewritten as a PNG in the temp directory;
        // exportVideo passes that same file to ffmpeg as the watermark input.
        InputStream iconStream = getResources().openRawResource(R.drawable.ic_example);
        Bitmap icon = BitmapFactory.decodeStream(iconStream);
        try {
            iconStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (icon != null) {
            File file = new File(new File(getTempDirectory(currentActivity)), getString(R.string.watermark_image));
            // An older watermark file is removed first so the new write replaces it completely.
            if (file.exists()) file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.e("TAG", "saveImageToGallery: the path of bmp is "+ file.getAbsolutePath());
            String path = file.getPath();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing before clearing isVisible keeps the preview silent while hidden and makes a
        // later save defer its interstitial.
        pausePlayer();
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has just started playback, so every return to the screen leaves the preview
        // paused until the user taps it.
        pausePlayer();
        isVisible = true;
        if (adPending) {
            adPending = false;
            FB_Google_Intertitial.showInterstitial(this);
            Timer interstitialTimer = new Timer();
            interstitialTimer.scheduleAtFixedRate(new VideoPreviewTimerTask(this, interstitialTimer), 0, 3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Parsing happens only if onCreate did not produce videoObject; this path takes
        // projectName from getFileName rather than from getPath.
        if(videoObject != null) {
            // already parsed in onCreate
        } else if (getIntent().getExtras() != null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);

            if (videoObject.getFileName().indexOf(".") > 0) {
                projectName = videoObject.getFileName().substring(0, videoObject.getFileName().lastIndexOf("."));
            }

            this.outputPath = getTempDirectory(this) + this.projectName  + File.separator + "output.mp4";
        }
        // The bandwidth meter gets no event handler, no initial estimates and a 2000 sliding
        // window size.
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter(null, new SparseArray<Long>(), 2000, Clock.DEFAULT, false)));
        // A new player is built on each start and released in onStop, so start and stop calls
        // always pair up.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), defaultTrackSelector);
        playerView.setPlayer(player);

        // outputPath is a plain file path, which Uri.parse turns into a URI with no scheme for the
        // default data source to open.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(this.outputPath), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyJalvoMexApplication")), new DefaultExtractorsFactory(), null, null);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the preview loops.
        player.setRepeatMode(2);
        playerView.hideController();

        // Register the playback listener with the player
        PlayerProgressListener progressListener = new PlayerProgressListener(this);
        // Throws if called off the player's application thread, which onStart always runs on.
        player.verifyApplicationThread();
        // The listener is added straight to the wrapped player's listener list; addIfAbsent and
        // the new player per start mean each player holds one such listener.
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(progressListener));
    }

    @Override
    public void onStop() {
        super.onStop();
        // After release the player is not used again; the next onStart builds a fresh one.
        player.release();
    }

    public void pausePlayer() {
        // Pausing keeps the player prepared and at its position, so setPlayWhenReady(true) resumes
        // from there.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Fills images from the "images" array in python.json. Each path is
     * <temp>/<projectName>/<name>. A parse error stops the loop, and entries already added stay;
     * onPostExecute then tells the user.
     */
    public class ConfigLoadTask extends AsyncTask {
        public ConfigLoadTask(VFlay_Activity_Createvideo MainActivity3, VFlay_Activity_Createvideo MainActivity3_2, VFlay_Activity_Createvideo MainActivity3_3, VFlay_Activity_Createvideo MainActivity3_4) {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            try {
                // readFile returns "" when the file is missing or unreadable, and new
                // JSONObject("") throws, so that case also returns the message.
                config = new JSONObject(readFile(strArr[0]));
                JSONArray jSONArray = config.getJSONArray("images");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // Each entry needs name, w, h, prefix and postfix; a missing key throws and
                    // ends the loop, and the path is the project folder plus the name.
                    images.add(new ImageItem(jSONObject.getString("name"), jSONObject.getInt("w"), jSONObject.getInt("h"), getTempDirectory(VFlay_Activity_Createvideo.this) + projectName + File.separator + jSONObject.getString("name"), jSONObject.getJSONArray("prefix"), jSONObject.getJSONArray("postfix")));
                }
            } catch (Exception e) {
                return "Template could not be read.";
            }

            try {
                Long duration = Long.parseLong(config.getJSONObject("video").getString("duration"));
            } catch (Exception excp) {
            }

            // Null once the images are read; only a failure above returns a message.
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            // Runs on the main thread after doInBackground, with its return value as the argument.
            String text = (String) obj;
            if (text != null) Toast.makeText(VFlay_Activity_Createvideo.this, text, Toast.LENGTH_SHORT).show();
            // Called even after a failure so the entries read before it still appear in the list.
            adapter.mObservable.notifyChanged();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public final String getOutputDirectory() {
        // The public folder is the app name under external storage with a "Created" subfolder
        // inside it.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name));
        String slash = File.separator;

        // mkdir makes one level only, so the app folder is created before its Created subfolder.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        File mediaStorageDir2 = new File(mediaStorageDir, "Created");
        if (!mediaStorageDir2.exists()) {
            mediaStorageDir2.mkdir();
        }

        // The trailing separator lets callers append a file name directly, as exportVideo does
        // with fileName.
        return mediaStorageDir2.getAbsolutePath() + slash;
    }

    public String getTempDirectory(Context context) {
        // Lives under the app's private files directory, inside the folder named by
        // oreo_zip_directory.
        File mediaStorageDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + context.getResources().getString(R.string.oreo_zip_directory) + File.separator + ".Temp_Video");

        if (!mediaStorageDir.exists()) {
            // mkdir makes only the last level, so the oreo_zip_directory folder must already exist
            // for .Temp_Video to be created; the path is returned either way.
            mediaStorageDir.mkdir();
        }

        String slash = File.separator;

        // Returned with a trailing separator, so callers write getTempDirectory(ctx) + projectName
        // with no separator of their own.
        return mediaStorageDir.getAbsolutePath() + slash;
    }

    /**
     * Returns the whole text of the file, or "" after logging the stack trace on any failure.
     */
    public String readFile(String path) {
        try {
            File yourFile = new File(path);
            FileInputStream stream = new FileInputStream(yourFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, which JSON parsing does not notice.
                stringBuilder.append(line);
            }

            stream.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            Log.e("FileException>>>>", Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Builds an ffmpeg argument list in a fixed order and runs it asynchronously; input order
     * matters because ffmpeg numbers inputs by the order of their -i options.
     */
    public final void exportVideo() {
        Long timestamp = System.currentTimeMillis();
        // For projectName "song" the name is "MyVideo_song_<millis>.mp4", so each export gets a
        // new file.
        fileName = "MyVideo_" + this.projectName + "_" + timestamp + ".mp4";


        outputFilePath = getOutputDirectory() + fileName;

        File dstVideoFile = new File(outputFilePath);

        String basePath = this.outputFilePath;


        ArrayList<String> al = new ArrayList<>();

        String[] command;
        try {
            // getJSONArray throws when a key is missing, so "e", "static_inputs", "m", "n", "g",
            // "c", "d", "s" and either "r" or "i" must all exist, even as empty arrays; a null
            // config also throws and lands in the catch.
            JSONArray e = config.getJSONArray("e");

            if (e.length() != 0) {
                for (int i = 0; i < e.length(); i++) {
                    al.add(replacePythonTokens(e.getString(i)));
                }
            }

            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).prefix.length() != 0) {
                    for (int j = 0; j < images.get(i).prefix.length(); j++) {
                        al.add(replacePythonTokens(images.get(i).prefix.getString(j)));
                    }
                }

                // A cropped image, when present, replaces the template image at the same place in
                // the argument list.
                al.add((images.get(i).croppedPath == null) ? images.get(i).path : images.get(i).croppedPath);

                if (images.get(i).postfix.length() != 0) {
                    for (int j = 0; j < images.get(i).postfix.length(); j++) {
                        al.add(replacePythonTokens(images.get(i).postfix.getString(j)));
                    }
                }
            }

            // Static inputs follow all images, each as prefix arguments, its project-folder path,
            // then postfix arguments.
            JSONArray staticArray = config.getJSONArray("static_inputs");

            for (int i = 0; i < staticArray.length(); i++) {
                JSONObject jSONObject = staticArray.getJSONObject(i);

                staticInputs.add(new StaticInput(jSONObject.getString("name"), getTempDirectory(currentActivity) + projectName + File.separator + jSONObject.getString("name"), jSONObject.getJSONArray("prefix"), jSONObject.getJSONArray("postfix")));
                String string = staticInputs.get(0).path;


                if (staticInputs.get(i).prefix.length() != 0) {
                    for (int j = 0; j < staticInputs.get(i).prefix.length(); j++) {
                        al.add(replacePythonTokens(staticInputs.get(i).prefix.getString(j)));
                    }
                }

                al.add(staticInputs.get(i).path);

                if (staticInputs.get(i).postfix.length() != 0) {
                    for (int j = 0; j < staticInputs.get(i).postfix.length(); j++) {
                        al.add(replacePythonTokens(staticInputs.get(i).postfix.getString(j)));
                    }
                }
            }

            // The watermark written in onCreate is added after the static inputs, so its input
            // index follows theirs.
            al.add("-i");

            al.add(getTempDirectory(currentActivity) + getString(R.string.watermark_image) );

            if (!extraInputPath.equals("")) {
                // Placed before its -i, "-ss" applies to that input only, starting it at seekTime.
                if (!seekTime.equals("")) {
                    al.add("-ss");
                    al.add(seekTime);
                }

                al.add("-i");
                al.add(extraInputPath);
            }

            JSONArray m = config.getJSONArray("m");
            if (m.length() != 0) {
                for (int i = 0; i < m.length(); i++) {
                    al.add(replacePythonTokens(m.getString(i)));
                }
            }

            JSONArray STFArray;
            // Without an extra input the "r" arguments are used; with one, the "i" arguments take
            // their place.
            if (extraInputPath.equals("")) {
                STFArray = config.getJSONArray("r");
                if (STFArray.length() != 0) {
                    for (int i = 0; i < STFArray.length(); i++) {
                        al.add(replacePythonTokens(STFArray.getString(i)));
                    }
                }
            } else {
                STFArray = config.getJSONArray("i");
                if (STFArray.length() != 0) {
                    for (int i = 0; i < STFArray.length(); i++) {
                        al.add(replacePythonTokens(STFArray.getString(i)));
                    }
                }
            }

            STFArray = config.getJSONArray("n");
            if (STFArray.length() != 0) {
                for (int i = 0; i < STFArray.length(); i++) {
                    al.add(replacePythonTokens(STFArray.getString(i)));
                }
            }

            STFArray = config.getJSONArray("g");
            if (STFArray.length() != 0) {
                for (int i = 0; i < STFArray.length(); i++) {
                    al.add(replacePythonTokens(STFArray.getString(i)));
                }
            }

            STFArray = config.getJSONArray("c");
            if (STFArray.length() != 0) {
                for (int i = 0; i < STFArray.length(); i++) {
                    al.add(replacePythonTokens(STFArray.getString(i)));
                }
            }

            // The "o" arguments are added only when an extra input is present.
            if (!extraInputPath.equals("")) {
                STFArray = config.getJSONArray("o");
                if (STFArray.length() != 0) {
                    for (int i = 0; i < STFArray.length(); i++) {
                        al.add(replacePythonTokens(STFArray.getString(i)));
                    }
                }
            }

            STFArray = config.getJSONArray("d");
            if (STFArray.length() != 0) {
                for (int i = 0; i < STFArray.length(); i++) {
                    al.add(replacePythonTokens(STFArray.getString(i)));
                }
            }

            STFArray = config.getJSONArray("s");
            if (STFArray.length() != 0) {
                for (int i = 0; i < STFArray.length(); i++) {
                    al.add(replacePythonTokens(STFArray.getString(i)));
                }
            }

            // Without an extra input the audio stream is copied rather than re-encoded.
            if (extraInputPath.equals("")) {
                al.add("-c:a");
                al.add("copy");
            }

            // Sets ffmpeg's global header flag for the output.
            al.add("-flags");
            al.add("+global_header");

            // The output path goes last, as ffmpeg expects.
            al.add(basePath);

        } catch (Exception e) {
            // Any failure while building the list hides the overlay so the export button works
            // again, and no ffmpeg run starts.
            exportLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Video export failed.", Toast.LENGTH_SHORT).show();
            return;
        }

        command = (String[]) al.toArray(new String[0]);
        Log.i("JsonParser : command", Arrays.toString(command));
        try {

            loader.setVisibility(View.VISIBLE);
            CreateVideoCallback callback = new CreateVideoCallback(this);

            // Each run takes a fresh id from the library's shared counter, and the task runs on
            // the thread pool while CreateVideoCallback gets the result.
            long executionId = FFmpeg.executionIdCounter.incrementAndGet();
            new AsyncFFmpegExecuteTask(executionId, command, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {}



    }
}
