/*
 * Lists the videos in the app's Created folder on external storage as a two-column staggered grid,
 * and rebuilds that list each time the screen resumes. onCreate wires the views and, only when the
 * network is connected, starts loading a native ad. onResume scans the folder, reads each .mp4 or
 * .3gp file's dimensions with a fresh MediaMetadataRetriever, and hands the items to
 * MyVideoAdapter with this activity as the click callback. The start-creating button shows an
 * interstitial, then a timer opens the video list once the ad is closed or if none was shown,
 * using the shared flags in FB_Google_Intertitial.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.ads.MyVideoAdListener;
import app.ui.gallery.MyVideoAdapter;
import app.util.AdViewHelper;
import app.model.MyVideoItem;
import com.maker.video.lyrics.app.main.sorting.FileSorting;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_MyVideo extends AppCompatActivity implements MyVideoAdapter.MyVideoClickCallback {
    /**
     * Assigned in onCreate and handed to the adapter in onResume as the click callback owner;
     * cleared in onDestroy so the closed screen is not kept.
     */
    public static Activity_MyVideo current;
    /**
     * Created only when onCreate finds a connection; otherwise it stays null.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public ArrayList<MyVideoItem> myVideoItems = new ArrayList<>();
    public ImageView backButton;
    public LinearLayout emptyStateLayout;
    public TextView startCreatingButton;
    public RecyclerView videoList;
    /**
     * Refers to the retriever of the file being read in onResume; after the scan it points to an
     * instance that has already been released.
     */
    public MediaMetadataRetriever myRetriever;
    public ProgressBar progressBar;


    @Override
    public void onBackPressed() {
        // super is not called, so the default finish never runs; the toolbar back button also ends
        // up here.
        BackImageDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_my_videos);
        current = this;
        if (NetworkUtil.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new MyVideoAdListener(this))
                            .build());
        }
        ((SwipeRefreshLayout) findViewById(R.id.swipe_video_list)).setEnabled(false);
        backButton = (ImageView) findViewById(R.id.ib_back);

        LinearLayout noCreationLayout = (LinearLayout) findViewById(R.id.layout_no_creation);
        LinearLayout startCreatingLayout = (LinearLayout) findViewById(R.id.layout_start_creating);
        startCreatingButton = (TextView) findViewById(R.id.btn_start_creating);
        videoList = (RecyclerView) findViewById(R.id.rv_video_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_video_list);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        startCreatingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FB_Google_Intertitial.showInterstitial(Activity_MyVideo.this);
                // Timer runs its task on its own background thread; with delay 0 and a period of 3
                // milliseconds the flags are checked almost continuously.
                final Timer timer = new Timer();
                // Polls until the interstitial is closed (or none was started), then opens the video list.
                timer.scheduleAtFixedRate(new TimerTask() {
                    public void run() {
                        // adShown false means no interstitial started, so the list opens at once;
                        // adShown true with adClosed false logs and waits for the next tick.
                        if (FB_Google_Intertitial.adShown) {
                            if (FB_Google_Intertitial.adClosed) {
                                AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""), FB_Google_Intertitial.adClosed, "j");
                                // Both flags are reset before leaving, so the next
                                // showInterstitial call starts with both false.
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShown = false;
                                timer.cancel();
                                Activity_MyVideo.this.startActivity(new Intent(Activity_MyVideo.this, VFlay_Activity_VideoList.class));
                                Activity_MyVideo.this.finish();
                                return;
                            }
                            AdViewHelper.appendAndLog(AdViewHelper.newBuilder(""), FB_Google_Intertitial.adClosed, "j");
                            return;
                        }
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;
                        timer.cancel();
                        Activity_MyVideo.this.startActivity(new Intent(Activity_MyVideo.this, VFlay_Activity_VideoList.class));
                        Activity_MyVideo.this.finish();
                    }
                }, 0, 3);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so each resume rebuilds the list rather than adding duplicates to the last
        // scan.
        this.myVideoItems.clear();
        File destDir = new File(getCreatedDirectory());
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // listFiles returns null when the path is not a readable directory, which is why both
        // later steps check for null.
        File[] files = destDir.listFiles();
        if (files != null) {
            // The adapter shows items in this order, so FileSorting.COMPARATOR decides the grid
            // order.
            Arrays.sort(files, FileSorting.COMPARATOR);
        }
        if (files != null) {
            if (files.length > 0) {
                for (File file : files) {
                    if (!(file == null || file.getAbsolutePath() == null || file.getAbsolutePath().isEmpty())) {
                        try {
                            // endsWith is case-sensitive, so a name ending in .MP4 is skipped.
                            if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                                // The previous file's retriever is released here, the last
                                // one after the loop.
                                if (this.myRetriever != null) this.myRetriever.release();
                                this.myRetriever = new MediaMetadataRetriever();
                                this.myRetriever.setDataSource(file.getAbsolutePath());
                                // Keys 19 and 18 are MediaMetadataRetriever's video height and
                                // width, passed in that order; a missing value makes
                                // Integer.valueOf throw, and the catch below leaves that file out.
                                this.myVideoItems.add(new MyVideoItem(file.getName(), file.getAbsolutePath(), Integer.valueOf(this.myRetriever.extractMetadata(19)).intValue(), Integer.valueOf(this.myRetriever.extractMetadata(18)).intValue()));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                if (this.myRetriever != null) {
                    // release() declares IOException on newer SDKs
                    try {
                        this.myRetriever.release();
                    } catch (Exception e) {
                    }
                }
            }
        }
        this.myVideoItems = this.myVideoItems;
        if (this.myVideoItems.size() > 0) {
            videoList.setVisibility(View.VISIBLE);
            // Two spans with orientation 1, StaggeredGridLayoutManager.VERTICAL, so items fill two
            // columns and scroll down.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            videoList.setLayoutManager(staggeredGridLayoutManager);
            // A new adapter is built on every resume; current, set in onCreate, is passed as the
            // click callback.
            MyVideoAdapter adapter = new MyVideoAdapter(myVideoItems, current, this);
            videoList.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // With no readable videos the list is hidden; the progress bar is hidden on both branches.
        videoList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public final String getCreatedDirectory() {
        // Builds external storage root, then the app name, then Created; for an app name X the
        // result is root/X/Created/ with a trailing separator.
        File dir1 = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name));
        if (!dir1.exists()) {
            // mkdir makes only one level, so the app folder must exist before Created inside it;
            // neither result is checked and the path is returned anyway.
            dir1.mkdir();
        }
        File root = new File(dir1, "Created");
        if (!root.exists()) {
            root.mkdir();
        }
        return root.getAbsolutePath() + File.separator;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer instance that already assigned itself
        // keeps its reference.
        if (current == this) current = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
