/*
 * Previews a video template, downloads its zip archive when the user asks, extracts it and then
 * opens VFlay_Activity_Createvideo. The template arrives as JSON in the "video_object" extra and
 * becomes videoObject, which preparePlayer, startDownload and launchCreateVideo all read. onStart
 * builds a player through preparePlayer and onStop releases it. The player shows an
 * already-extracted local output.mp4 when one exists, and otherwise streams the preview URL
 * through a shared disk cache. Download progress appears in a dialog that cannot be cancelled.
 * After extraction, unzipVideo uses the isResumed, downloadInProgress and unzipDone flags to
 * either continue at once or leave the hand-off to onResume.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import app.network.client.helper.RetrofitClient;
import app.api.TemplateApi;
import app.ads.DownloadCancelClickListener;
import app.ads.DownloadVideoAdListener;
import app.ads.DownloadVideoCallback;
import app.ads.DownloadVideoEmptyCallback;
import app.ads.DownloadVideoEventHandler;
import app.ads.DownloadVideoListener;
import app.ads.DownloadVideoNativeAdListener;
import app.ads.DownloadVideoObserver;
import app.model.VideoItem;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Activity_DownloadVideo extends AppCompatActivity {
    /**
     * Location of the downloaded archive, <files>/<oreo_zip_directory>/.Temp_Video/<zipName>.
     * startDownload always sets it, while preparePlayer sets it only when that temp folder already
     * exists. cancelDownload deletes the file it names.
     */
    public File videoFile;
    public LinearLayout exportVideoLayout, tryAgainLayout, secondLayout;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public ImageView backButton;
    public TextView createVideoButton, tryAgainButton;
    public ProgressBar exoProgressBar;
    public FrameLayout statusBar;
    public View mainView;
    public Animation shakeAnimation;
    public NativeAd nativeAd;
    public LinearLayout dialogNativeAdLayout;
    public RoundedHorizontalProgressBar downloadProgressBar;
    /**
     * Set by unzipVideo once every entry is written. If the activity was not resumed at that
     * moment, onResume sees this flag and performs the hand-off instead. It is cleared again only
     * when downloadInProgress is also set.
     */
    public boolean unzipDone;
    public int downloadId;
    public int progressValue = 0;
    public TextView percentText;
    /**
     * True from onResume until onPause, and also set in onCreate. unzipVideo reads it to decide
     * whether to launch the next screen now or defer to onResume.
     */
    public boolean isResumed;
    /**
     * Set when startDownload shows the dialog. It is cleared when extraction finishes or fails,
     * and it decides whether the dialog gets dismissed at that point.
     */
    public boolean downloadInProgress;

    /**
     * Set by the create button so that a permission grant arriving later in
     * onRequestPermissionsResult continues the download. The startup permission prompt leaves it
     * false, so a grant from that prompt starts nothing.
     */
    public boolean startAfterPermission;
    /**
     * zipName is the last slash-separated segment of the zip URL, so "a/b/song.zip" gives
     * "song.zip". It is recomputed in both preparePlayer and startDownload.
     */
    public String zipName = "", videoUrl = "";
    public VideoItem videoObject;
    public TemplateApi apiService;
    /**
     * Created in onCreate only when videoObject was parsed, which is why other methods check it
     * for null.
     */
    public Dialog downloadDialog;
    public File tempDir;
    public NativeAdLayout nativeAdLayout;
    public NativeAd dialogNativeAd;

    /**
     * Static, so the value is shared across instances of this activity and survives recreation
     * while the process lives. preparePlayer points it at the extracted folder, while the unzip
     * hand-off sets it to videoFile's path.
     */
    public static String videoPath;

    public void prepareState() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        isResumed = true;
        startAfterPermission = false;
        downloadInProgress = false;
        unzipDone = false;
        progressValue = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_play_video);

        // The screen's own ad is requested only when online, while the dialog's ad further down is
        // requested regardless of connectivity.
        if (NetworkUtil.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));

            NativeAdListener nativeAdListener = new DownloadVideoAdListener(this);
            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
        tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        LinearLayout noInternetLayout = (LinearLayout) findViewById(R.id.layout_no_internet);
        TextView tvConnectionProb = (TextView) findViewById(R.id.tv_connection_prob);

        createVideoButton = (TextView) findViewById(R.id.btn_create_video);
        exportVideoLayout = (LinearLayout) findViewById(R.id.layout_export_video);
        playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        backButton = (ImageView) findViewById(R.id.ib_back);
        ImageView pauseVideo = (ImageView) findViewById(R.id.iv_pause_video);
        ImageView playVideo = (ImageView) findViewById(R.id.iv_play_video);
        AspectRatioFrameLayout aspectRatioLayout = (AspectRatioFrameLayout) findViewById(R.id.layout_aspect_view);
        LinearLayout secondLayout = (LinearLayout) findViewById(R.id.lin_second);

        exoProgressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        ProgressBar progressBarAd = (ProgressBar) findViewById(R.id.progressBar);
        statusBar = findViewById(R.id.status_bar);
        mainView = findViewById(R.id.view_main);

        Animation rubberAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heartpulseanimation);
        createVideoButton.startAnimation(rubberAnimation1);
        apiService = RetrofitClient.getClient().create(TemplateApi.class);

        // Without extras, videoObject stays null here, and then no dialog is built; onStart makes
        // one more attempt to parse it.
        if (getIntent().getExtras() != null) {
            videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
        }
        // Called here only to prompt early. Its result is ignored, and because
        // startAfterPermission is false, a grant from this prompt does not start a download.
        checkStoragePermission();
        if (videoObject != null) {
            downloadDialog = new Dialog(this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.vflay_download_dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            // Gives the dialog's card the full display width, with its height wrapping the content
            // and the card centred.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            CardView cardView = downloadDialog.findViewById(R.id.dialog_card);
            cardView.setLayoutParams(layoutParams);

            TextView title = (TextView) downloadDialog.findViewById(R.id.tv_effect_name);
            title.setText(videoObject.getName());
            downloadProgressBar = downloadDialog.findViewById(R.id.rh_progress_bar);

            percentText = downloadDialog.findViewById(R.id.per_txt);
            NativeAdLayout nativeAdLayout=(NativeAdLayout) downloadDialog.findViewById(R.id.native_ad_container111);

            dialogNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));

            NativeAdListener nativeAdListener = new DownloadVideoNativeAdListener(this,nativeAdLayout);

            // Request an ad
            dialogNativeAd.loadAd(
                    dialogNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());


            // The dialog ignores back presses and outside touches, so it closes only through
            // explicit dismiss calls, such as those in cancelDownload, unzipVideo, onResume and
            // startDownload's failure path.
            View cancel = downloadDialog.findViewById(R.id.bt_cancel);
            cancel.setOnClickListener(new DownloadCancelClickListener(this));
        }
        // Routes the on-screen back arrow through onBackPressed so both behave the same.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        playerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isPlaying = false;
                // While the export panel is visible, a tap shakes the panel instead of toggling
                // playback.
                if (exportVideoLayout.getVisibility() == View.VISIBLE) {
                    playerView.hideController();
                    exportVideoLayout.startAnimation(shakeAnimation);
                } else {

                    // State 3 is ExoPlayer's ready state, and ready together with playWhenReady
                    // means the video is actually playing, so the tap pauses it. Any other
                    // combination, such as buffering or paused, requests playback.
                    if (player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
                        isPlaying = true;
                    }
                    if (isPlaying) {
                        pausePlayback();
                    } else {
                        player.setPlayWhenReady(true);
                        player.getPlaybackState();

                    }
                }
                // Returning false leaves the event unconsumed, so the PlayerView still handles the
                // touch itself.
                return false;
            }
        });

        createVideoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before the check, because when the check has to request permission, the
                // result callback relies on this flag to start the download.
                startAfterPermission = true;
                if (checkStoragePermission()) {
                    // The button stays disabled until the download finishes, fails, is
                    // cancelled or finds no connection, which blocks a second concurrent request.
                    createVideoButton.setEnabled(false);
                    startDownload();
                }
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The spinner stays visible until onPlayerStateChanged of the new player reports a
                // state other than buffering.
                tryAgainLayout.setVisibility(View.GONE);
                exoProgressBar.setVisibility(View.VISIBLE);
                // Retrying builds a fresh player and media source rather than reusing the failed
                // one, which is released first.
                player.release();
                preparePlayer();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onStart does not run again, so the released player is rebuilt here, as try again does.
        player.release();
        preparePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marking the activity as not resumed makes an unzip that finishes in the background defer
        // its launch to onResume.
        pausePlayback();
        isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5555 is the request code that checkStoragePermission uses. Only the first result is
        // examined, which belongs to READ_EXTERNAL_STORAGE, the first entry of the requested
        // array.
        if (requestCode == 5555 && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "Permission denied, To be continue you have to allow the permission.", Toast.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && startAfterPermission) {
                // Cleared before starting, so a later grant does not start a second download.
                startAfterPermission = false;

                Bundle bndl = new Bundle();
                String selectedTemplateId = String.valueOf(videoObject.getId());
                bndl.putString("video_id", selectedTemplateId);
                String name = videoObject.getName();
                bndl.putString("video_name", name);

                startDownload();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // If a dialog exists but is not showing, the preview simply resumes. The unzip hand-off
        // below runs only when the dialog is still showing or was never created, which is the case
        // when extraction completed while the activity was paused.
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        } else if (unzipDone) {

            Log.e("Unzip", "Unzip success");
            createVideoButton.setEnabled(true);
            // Repeats the hand-off that unzipVideo performs when it finishes while the activity is
            // in the foreground.
            videoPath = videoFile.getPath();
            if (downloadInProgress) {
                if (downloadDialog != null) downloadDialog.dismiss();
                downloadInProgress = false;
                unzipDone = false;
            }
            launchCreateVideo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Second chance to parse the template, since preparePlayer reads videoObject without a
        // null check.
        if (videoObject == null) {
            if (getIntent().getExtras() != null) {
                videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
            }
        }

        // Each onStart builds a fresh player, which onStop releases.
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with preparePlayer in onStart, so a new player is created each time the activity
        // returns to the foreground.
        player.release();
    }

    /**
     * Builds a new player, chooses a local or streamed source, starts looped playback and
     * registers a listener that drives the spinner and the try-again panel. It requires
     * videoObject to be set, and every call replaces the player field, so the previous instance
     * must be released first, as onStop, onNewIntent and the try-again handler do.
     */
    public void preparePlayer() {
        boolean isZipDirExist = false;
        ExtractorMediaSource mediaSource;
        Context context = getApplicationContext();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultTrackSelector trackSelectorDef = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelectorDef);
        playerView.setPlayer(player);

        videoUrl = videoObject.getZipUrl();
        String[] zipUrlSplit = videoUrl.split("/");
        zipName = zipUrlSplit[zipUrlSplit.length - 1];
        File dir = getFilesDir();
        String zipFolderLocation = dir.getAbsolutePath() + File.separator + getResources().getString(R.string.oreo_zip_directory);
        tempDir = new File(zipFolderLocation);
        if (tempDir.exists()) {
            tempDir = new File(tempDir, ".Temp_Video");
            if (tempDir.exists()) {
                videoFile = new File(tempDir, zipName);
                // split takes a regular expression in which "." matches any character, so
                // "song.zip" yields "song". That is the name of the folder checked for extracted
                // content.
                String zipDir = zipName.split(".zip")[0];
                File file = new File(tempDir, zipDir);
                // The local source is chosen only when that folder exists and reports a non-zero
                // length; otherwise the preview is streamed.
                if (file.exists() && file.length() > 0) {
                    isZipDirExist = true;
                    videoPath = file.getPath();
                }
            }
        }

        if (isZipDirExist) {
            // Plays output.mp4 from inside the extracted folder, addressed as a plain file path.
            Uri uri = Uri.parse(videoPath + File.separator + "output.mp4");
            String userAgent = Util.getUserAgent(this, "MyJalvoMexApplication");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
        } else {

            // The cache is created once and held in a static field of RetrofitClient, so every
            // player built here shares it. It evicts least recently used data once it exceeds
            // 1024*1024*1024 bytes, which is 1 GiB.
            if (RetrofitClient.cache == null) {
                RetrofitClient.cache = new SimpleCache(new File(getCacheDir(), "exoCache"), new LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024));
            }
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(RetrofitClient.cache,
                    new DefaultDataSourceFactory(this, "MyJalvoMexApplication"));
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            // Data from the preview URL passes through the cache, so replaying or rebuilding the
            // player can reuse what was already fetched.
            mediaSource = new ExtractorMediaSource(Uri.parse(videoObject.getPreviewUrl()),
                    cacheDataSourceFactory, new DefaultExtractorsFactory(), loadErrorHandlingPolicy, null, 1024 * 1024, null);
        }
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Repeat mode 2 is ExoPlayer's repeat-all, so the preview loops.
        player.setRepeatMode(2);
        playerView.hideController();

        Player.EventListener eventListener = new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 2 is the buffering state
                if (playbackState == 2) {
                    exoProgressBar.setVisibility(View.VISIBLE);
                } else {
                    exoProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Only errors whose message contains "Unable to connect" show the try-again panel;
                // any other error leaves the screen unchanged.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingChanged(boolean state) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean state) {

            }


            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }
        };

        // Registers the listener directly on the player's listener list
        player.verifyApplicationThread();
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(eventListener));
    }

    /**
     * Below API level M it returns true without checking anything. On newer versions, when the
     * check fails it requests both storage permissions under code 5555 and returns false, and the
     * answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    5555);
            return false;

        }
        return true;
    }

    public void pausePlayback() {
        // Clearing playWhenReady pauses the video but keeps both its position and the loaded
        // media.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    // Unzips the downloaded archive into the destination directory

    public void unzipVideo(String zipFilePath, String destDirectory) {
        // try-with-resources closes the archive whether extraction succeeds or throws.
        try (ZipFile zipFile = new ZipFile(new File(zipFilePath))) {
            Enumeration<? extends ZipEntry> enu = zipFile.entries();
            while (enu.hasMoreElements()) {
                ZipEntry zipEntry = enu.nextElement();
                // Entries are extracted in archive order. A file may come before its directory
                // entry, because extractEntry creates any missing parent folders.
                extractEntry(zipFile, zipEntry, destDirectory);
            }
            // Set before the isResumed check, so that if the activity is paused, onResume can
            // still complete the hand-off.
            unzipDone = true;
            if (isResumed) {
                Log.e("Unzip", "Unzip success");
                createVideoButton.setEnabled(true);
                videoPath = videoFile.getPath();
                // The dialog is dismissed and both flags are cleared only during a download, but
                // launchCreateVideo runs in either case.
                if (downloadInProgress) {
                    if (downloadDialog != null) downloadDialog.dismiss();
                    downloadInProgress = false;
                    unzipDone = false;
                }
                launchCreateVideo();
            }
        } catch (Exception e) {
            Log.e("Unzip zip", "Unzip exception", e);
            downloadInProgress = false;
            if (downloadDialog != null) downloadDialog.dismiss();
            createVideoButton.setEnabled(true);
        }
    }

    /**
     * Writes a single archive entry below destDirectory. It throws IOException for an entry whose
     * resolved path would leave that directory.
     */
    public final void extractEntry(ZipFile zipFile, ZipEntry zipEntry, String destDirectory) throws IOException {
        // Entries must stay inside the destination directory
        String destDirPath = new File(destDirectory).getCanonicalPath() + File.separator;
        // For example, with destination "/d", the entry "../x" resolves canonically to "/x", which
        // does not start with "/d/", so an exception is thrown before anything is written.
        if (!new File(destDirectory, zipEntry.getName()).getCanonicalPath().startsWith(destDirPath)) {
            throw new IOException("Zip entry outside target dir: " + zipEntry.getName());
        }
        if (zipEntry.isDirectory()) {
            makeDirectory(new File(destDirectory, zipEntry.getName()));
        } else {
            File destFile = new File(destDirectory, zipEntry.getName());
            File parentDir = destFile.getParentFile();
            // Needed both for files listed before their directory entry and for archives that have
            // no directory entries at all.
            if (!parentDir.exists()) {
                makeDirectory(parentDir);
            }
            Log.v("ZIP E", "Extracting: " + zipEntry);
            BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destFile));
            try {
                // Copies in 4096-byte chunks. read returns -1 at the end of the entry, and the
                // return inside the try still runs the finally block, which closes both streams.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = bis.read(buffer);
                    if (-1 == read) {
                        return;
                    }
                    bos.write(buffer, 0, read);
                }
            } finally {
                bos.close();
                bis.close();
            }
        }
    }

    /**
     * mkdirs creates any missing parents as well. Its failure becomes an unchecked
     * RuntimeException, which unzipVideo's catch also handles.
     */
    public final void makeDirectory(File dir) {
        if (!dir.exists()) {
            Log.v("ZIP E", "Creating dir " + dir.getName());
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    // Start Download
    public void startDownload() {

        String.valueOf(videoObject.getId());
        prepareState();
        if (NetworkUtil.isConnected(this)) {
            videoUrl = videoObject.getZipUrl();
            String[] zipUrlSplit = videoUrl.split("/");
            zipName = zipUrlSplit[zipUrlSplit.length - 1];
            File dir = getFilesDir();
            String zipFolderLocation = dir.getAbsolutePath() + File.separator + getResources().getString(R.string.oreo_zip_directory);
            tempDir = new File(zipFolderLocation);
            // mkdir creates just one level, so the two steps build <files>/<oreo_zip_directory>
            // and then .Temp_Video inside it.
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }

            tempDir = new File(tempDir, ".Temp_Video");
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }

            videoFile = new File(tempDir, zipName);
            String zipDir = zipName.split(".zip")[0];
            File file = new File(tempDir, zipDir);
            // When the extracted folder already exists, the download is skipped entirely. Unlike
            // preparePlayer, this check does not test the folder's length.
            if (file.exists()) {
                file.getPath();
                launchCreateVideo();
            } else {

                // Pauses the preview so it does not keep playing behind the download dialog.
                pausePlayback();
                try {
                    downloadDialog.show();
                    downloadInProgress = true;
                    // The archive is written to tempDir/zipName, which is the same path as
                    // videoFile, so cancelDownload deletes exactly what this request writes.
                    DownloadRequestBuilder request = new DownloadRequestBuilder(videoUrl, tempDir.getPath(), zipName);
                    DownloadRequest task = new DownloadRequest(request);
                    task.onStartOrResumeListener = new DownloadVideoObserver(Activity_DownloadVideo.this);
                    task.onPauseListener = new DownloadVideoEventHandler(this);
                    task.onCancelListener = new DownloadVideoEmptyCallback(this);
                    task.onProgressListener = new DownloadVideoListener(this);
                    // Each listener and the completion callback receive this activity. start
                    // returns an id, which is stored in downloadId.
                    downloadId = task.start(new DownloadVideoCallback(this));
                } catch (Exception ex) {
                    Log.e("ERROR: ", ex.toString());
                    percentText.setText("Downloading... ");
                    downloadProgressBar.animateProgress(0, 0);
                    downloadProgressBar.animateProgress(0, progressValue, 0);
                    downloadProgressBar.setProgress(0);
                    // cancelDownload acts only while the dialog is showing, so it has to run
                    // before the dismiss below. It deletes any partial archive and re-enables the
                    // button after a delay.
                    cancelDownload();
                    if (downloadDialog != null) downloadDialog.dismiss();
                }
            }
        } else {
            Toast.makeText(this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
            // Re-enables the button that the click handler disabled, because no download began.
            createVideoButton.setEnabled(true);
        }


    }

    /**
     * Does nothing unless the dialog exists and is showing. In that case it deletes the archive at
     * videoFile if present, triggers a media scan after a successful delete, closes the dialog and
     * re-enables the create button.
     */
    public void cancelDownload() {
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                if (videoFile.exists()) {
                    if (videoFile.delete()) {
                        Log.e("-->", "file Deleted :" + videoFile);
                        scanMediaStorage();
                    } else {
                        Log.e("-->", "file not Deleted :" + videoFile);
                    }
                }
                if (videoFile.exists()) {
                    if (videoFile.delete()) {
                        Log.e("-->", "file Deleted :" + videoFile);
                        scanMediaStorage();
                    } else {
                        Log.e("-->", "file not Deleted :" + videoFile);
                    }
                }
                downloadDialog.dismiss();
                // The Handler binds to the calling thread's looper and re-enables the button 500
                // ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createVideoButton.setEnabled(true);
                    }
                }, 500);
            }
        }
    }

    public void scanMediaStorage() {

        Log.e("-->", " >= 14");
        // Scans the app's files directory path rather than the deleted file itself; the result is
        // only logged.
        MediaScannerConnection.scanFile(this, new String[]{getFilesDir().getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.e("ExternalStorage", "Scanned " + path + ":");
                        Log.e("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Shows an interstitial through FB_Google_Intertitial and then starts
     * VFlay_Activity_Createvideo, either once that ad reports it has closed or right away when no
     * ad was shown.
     */
    public final void launchCreateVideo() {
        createVideoButton.setEnabled(true);
        FB_Google_Intertitial.showInterstitial(Activity_DownloadVideo.this);
        final Timer timer = new Timer();
        // Runs on the Timer's own background thread, first with no delay and then every 3 ms,
        // until one of the branches cancels it.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // adShown and adClosed are static flags on FB_Google_Intertitial. While an ad is
                // shown but not yet closed, each tick only logs. Both flags are reset before
                // launching so that the next call starts clean.
                if (FB_Google_Intertitial.adShown) {
                    if (FB_Google_Intertitial.adClosed) {
                        Log.d("j", "" + FB_Google_Intertitial.adClosed);
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;
                        timer.cancel();
                        Intent intent = new Intent(Activity_DownloadVideo.this, VFlay_Activity_Createvideo.class);
                        intent.putExtra("fromBackground", false);
                        // Forwards the template in the same JSON form under the same
                        // "video_object" key that this activity received.
                        intent.putExtra("video_object", new Gson().toJson(videoObject));
                        startActivity(intent);
                    } else {
                        Log.d("j", "" + FB_Google_Intertitial.adClosed);
                    }

                } else {
                    // No ad was shown, so the next screen starts on the very first tick.
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShown = false;
                    timer.cancel();
                    Intent intent = new Intent(Activity_DownloadVideo.this, VFlay_Activity_Createvideo.class);
                    intent.putExtra("fromBackground", false);
                    intent.putExtra("video_object", new Gson().toJson(videoObject));
                    startActivity(intent);
                }


            }

        }, 0, 3L);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here;
        // ExitHelper.exitApp takes its place, and the on-screen back arrow uses this path too.
        ExitHelper.exitApp();
    }

}
