/*
 * Shows one category's videos in a two-column staggered grid fetched through TemplateApi, sorted
 * by the current sortOrder. onCreate reads the category from the intent, requests a native ad when
 * online, and starts the first load. Swipe-refresh, try-again, the on-screen sort chips and the
 * popup chips all end in loadVideos, which toggles the spinners and touch blocking, filters titles
 * and rebuilds the adapter on each response. A tapped item first goes through the shared
 * interstitial flags on FB_Google_Intertitial, polled by a Timer, before the download screen opens
 * with the item as JSON.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.ads.FilterVideoAdListener;
import app.api.TemplateApi;
import app.ui.gallery.VideoListAdapter;

import app.network.client.helper.RetrofitClient;
import app.model.CategoryItem;
import app.model.CategoryTemplatesResponse;
import app.model.VideoItem;
import app.util.ScreenUtils;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_FilterVideo extends AppCompatActivity implements VideoListAdapter.VideoClickCallback {
    public FrameLayout statusBar;
    /**
     * Set in every onCreate and cleared when that screen is destroyed, so it points to the most
     * recently created screen. The timer tasks launch from that screen.
     */
    public static Activity_FilterVideo instance = null;
    /**
     * Read from the launching intent; its name fills the title and its id goes into every request,
     * so it must be set before loadVideos runs.
     */
    public CategoryItem category;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public RecyclerView videoList;
    /**
     * Replaced by the list from each successful response and then filtered in place. Its size
     * decides whether loadVideos blocks touches and whether the offline path shows try-again.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ProgressBar progressBar;
    public TextView noDataText,tryAgainButton;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout tryAgainLayout;
    public TemplateApi apiService;
    public TextView titleText;
    public ImageView backButton, filterButton;
    public PopupWindow filterPopup;
    public RelativeLayout toolbar;
    public TextView latestIndicator, oldestIndicator, popularIndicator, randomIndicator;
    /**
     * Body of the most recent response, or null when Retrofit returned none.
     */
    public CategoryTemplatesResponse videoResponse;
    /**
     * One of "newest", "oldest", "popular" or "random". It starts as "newest", and swipe-refresh
     * and try-again reuse whatever value was chosen last.
     */
    public String sortOrder = "newest";
    public LinearLayout latestLayout, oldestLayout, popularLayout, randomLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        ExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_category_data);
        // Assigned before the connectivity checks and the adapter below, which pass instance
        // rather than this.
        instance = Activity_FilterVideo.this;
        // The ad is only requested when online. Offline, nativeAd stays null, which is why
        // onDestroy checks it.
        if (NetworkUtil.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));

            NativeAdListener nativeAdListener;
            FilterVideoAdListener filterVideoAdListener = new FilterVideoAdListener(Activity_FilterVideo.this);
            nativeAdListener = filterVideoAdListener;

            // Request an ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }

        TextView text_start_creating = (TextView)
                findViewById(R.id.btn_start_creating);

        LinearLayout layout_start_creating = (LinearLayout)
                findViewById(R.id.layout_start_creating);

        tryAgainButton = (TextView)
                findViewById(R.id.btn_try_again);
        tryAgainLayout = findViewById(R.id.layout_try_again);

        LinearLayout layout_no_internet = (LinearLayout)
                findViewById(R.id.layout_no_internet);

        TextView tv_connection_prob = (TextView)
                findViewById(R.id.tv_connection_prob);

        FloatingActionButton fab = (FloatingActionButton)
                findViewById(R.id.fab);

        LinearLayout main_layout = (LinearLayout)
                findViewById(R.id.main_layout);

        progressBar = findViewById(R.id.progress_video_list);
        videoList = findViewById(R.id.rv_video_list);
        swipeRefresh = findViewById(R.id.swipe_video_list);

        noDataText = findViewById(R.id.text_no_data);

        backButton = findViewById(R.id.ib_back);
        filterButton = findViewById(R.id.ib_filter);
        ImageView imgLatest=(ImageView) findViewById(R.id.img_latest);
        ImageView imgOldest=(ImageView) findViewById(R.id.img_oldest);
        ImageView imgPopular=(ImageView) findViewById(R.id.img_popular);
        ImageView imgRandom=(ImageView) findViewById(R.id.img_random);
        latestLayout=(LinearLayout) findViewById(R.id.layout_latest);
        oldestLayout=(LinearLayout) findViewById(R.id.layout_oldest);
        popularLayout=(LinearLayout) findViewById(R.id.layout_popular);
        randomLayout=(LinearLayout) findViewById(R.id.layout_random);
         statusBar =  findViewById(R.id.status_bar);
        TextView tvOld=(TextView) findViewById(R.id.text_oldest);
        TextView tvPopular=(TextView) findViewById(R.id.text_popular);
        TextView tvRandom=(TextView) findViewById(R.id.text_random);
        titleText=findViewById(R.id.text_title);
        toolbar=(RelativeLayout) findViewById(R.id.toolbar);

        latestIndicator=(TextView) findViewById(R.id.tvlatest);
        TextView tvLatest=(TextView) findViewById(R.id.text_latest);
        oldestIndicator=(TextView) findViewById(R.id.tvold);
        popularIndicator=(TextView) findViewById(R.id.tvpopular);
        randomIndicator=(TextView) findViewById(R.id.tvrandom);

        // Precondition: the intent carries a Serializable CategoryItem under "categoryObject". The
        // title and every loadVideos call read category without a null check.
        if (getIntent()!=null)
            category = (CategoryItem) getIntent().getSerializableExtra("categoryObject");

        // One API service per screen, used by every loadVideos call.
        apiService = RetrofitClient.getClient().create(TemplateApi.class);
        titleText.setText(category.getName());

        // Offline, no request is made. The try-again layout appears while videos holds no items.
        if (NetworkUtil.isConnected(instance)) {
            loadVideos(false, sortOrder);
        }
        else {

            if (videos == null || videos.size() == 0){
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // isRefresh true makes loadVideos use the swipe spinner instead of the progress bar. A
        // failed refresh then does not show the try-again layout.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(true, sortOrder);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow(filterButton);
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps do nothing and the try-again layout stays visible; online, it is
                // hidden and a normal load starts.
                if (NetworkUtil.isConnected(instance)) {

                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false, sortOrder);
                }
            }
        });

        // Each of the four on-screen sort chips stores its order, shows only its own indicator and
        // reloads. The request is asynchronous, so updating the indicators before or after
        // loadVideos looks the same.
        randomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "random";
                latestIndicator.setVisibility(View.GONE);
                oldestIndicator.setVisibility(View.GONE);
                popularIndicator.setVisibility(View.GONE);
                randomIndicator.setVisibility(View.VISIBLE);
                loadVideos(false, sortOrder);
            }
        });
        popularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "popular";
                loadVideos(false, "popular");
                latestIndicator.setVisibility(View.GONE);
                oldestIndicator.setVisibility(View.GONE);
                popularIndicator.setVisibility(View.VISIBLE);
                randomIndicator.setVisibility(View.GONE);
            }
        });
        latestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "newest";
                loadVideos(false, "newest");
                latestIndicator.setVisibility(View.VISIBLE);
                oldestIndicator.setVisibility(View.GONE);
                popularIndicator.setVisibility(View.GONE);
                randomIndicator.setVisibility(View.GONE);
            }
        });
        oldestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "oldest";
                loadVideos(false, "oldest");
                latestIndicator.setVisibility(View.GONE);
                oldestIndicator.setVisibility(View.VISIBLE);
                popularIndicator.setVisibility(View.GONE);
                randomIndicator.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed only if one was created.
        if (nativeAd != null) nativeAd.destroy();
        // Only clears instance if it still points here. A newer screen that has already replaced
        // it keeps its reference when an older one is destroyed.
        if (instance == this) instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position, VideoItem item) {

        // While an earlier tap's interstitial is up, its timer opens the screen; this tap is
        // ignored so that no second screen opens.
        if (FB_Google_Intertitial.adShown) return;
        FB_Google_Intertitial.showInterstitial(Activity_FilterVideo.this);
        // scheduleAtFixedRate below starts with no delay and repeats every 3 ms. If no ad is
        // waiting, the first tick opens the screen at once. Otherwise the ticks repeat until
        // adClosed turns true.
        Timer timer = new Timer();
        // poll until the interstitial is done, then open the download screen
        timer.scheduleAtFixedRate(new TimerTask() {
                                      @Override
                                      public void run() {
                                          // run executes on the Timer's background thread. adShown
                                          // true means an ad was displayed, so the task waits for
                                          // adClosed. Both flags are reset and the timer is
                                          // cancelled before startActivity, so later ticks cannot
                                          // open the screen again.
                                          if (FB_Google_Intertitial.adShown){
                                              if(FB_Google_Intertitial.adClosed){
                                                  Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                                  FB_Google_Intertitial.adClosed=false;
                                                  FB_Google_Intertitial.adShown=false;
                                                  timer.cancel();

                                                  // Built from the static instance rather than this,
                                                  // so the launch comes from the most recently created
                                                  // filter screen.
                                                  Intent intent = new Intent(Activity_FilterVideo.instance,
                                                          Activity_DownloadVideo.class);
                                                  // If the download screen is already in the back
                                                  // stack, the activities above it are finished and
                                                  // that one comes forward.
                                                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                  // The item travels as a Gson JSON string under
                                                  // "video_object", so the receiving screen must parse
                                                  // it back into a VideoItem.
                                                  intent.putExtra("video_object",
                                                          new Gson().toJson(item));
                                                  Activity_FilterVideo.instance.startActivity(intent);


                                              }else{
                                                  Log.e("j", "" + FB_Google_Intertitial.adClosed);

                                              }
                                          }else{

                                              // No ad was displayed, so the flags are reset and
                                              // the download screen opens on the first tick.
                                              FB_Google_Intertitial.adClosed=false;
                                              FB_Google_Intertitial.adShown=false;
                                              timer.cancel();
                                              Intent intent = new Intent(Activity_FilterVideo.instance,
                                                      Activity_DownloadVideo.class);
                                              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                              intent.putExtra("video_object",
                                                      new Gson().toJson(item));
                                              Activity_FilterVideo.instance.startActivity(intent);


                                          }


                                      }
                                  },0,3
        );


    }

    /**
     * Despite its name, this toggles FLAG_NOT_TOUCHABLE. With true the window ignores all touches,
     * and false restores them. loadVideos passes true only while no videos are shown and clears it
     * when the call ends.
     */
    public void setKeepScreenOn(boolean value) {
        if (value) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * A new popup is inflated on every call and replaces filterPopup. Its chips change sortOrder
     * and reload, but unlike the on-screen chips they leave the indicators unchanged.
     */
    public void initiatePopupWindow(View view) {
        try {
            //We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) instance
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.layout_filter_popup,
                    null);
            // create a wrap-content PopupWindow
            filterPopup = new PopupWindow(layout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // display the popup at the top right, below the toolbar
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);
            // Placed at the top right with offsets from ScreenUtils.dpToPx. The vertical offset
            // adds the toolbar's current height, so it depends on the toolbar already being laid
            // out.
            filterPopup.showAtLocation(filterButton, Gravity.TOP | Gravity.RIGHT, ScreenUtils.dpToPx(15), toolbar.getHeight() + ScreenUtils.dpToPx(20));

            // These ids are looked up in the popup's own layout, not the activity's, so they are
            // distinct views from the on-screen chips with the same ids.
            LinearLayout tabChipRandom = layout.findViewById(R.id.layout_random);
            LinearLayout tabChipPopular = layout.findViewById(R.id.layout_popular);
            LinearLayout tabChipLatest = layout.findViewById(R.id.layout_latest);
            LinearLayout tabChipOldest = layout.findViewById(R.id.layout_oldest);

            tabChipRandom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortOrder = "random";
                    loadVideos(false, sortOrder);
                    // Dismissed after the load starts; the request is asynchronous, so the order
                    // does not delay the popup closing.
                    filterPopup.dismiss();
                }
            });

            tabChipPopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortOrder = "popular";
                    loadVideos(false, sortOrder);
                    filterPopup.dismiss();
                }
            });

            tabChipLatest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortOrder = "newest";
                    loadVideos(false, sortOrder);
                    filterPopup.dismiss();
                }
            });

            tabChipOldest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortOrder = "oldest";
                    loadVideos(false, sortOrder);
                    filterPopup.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * sortOrder here shadows the field. Callers pass either the field or the same literal they
     * just stored in it. The request is asynchronous, and each response or failure undoes the
     * spinner and touch state set at the start.
     */
    public void loadVideos(final boolean isRefresh, String sortOrder) {

        if (isRefresh)
            swipeRefresh.setRefreshing(true);
        else
            progressBar.setVisibility(View.VISIBLE);

        // Touches are blocked only for a first load with nothing shown yet. A reload over an
        // existing grid leaves the screen usable.
        if (videos != null && videos.size() > 0) setKeepScreenOn(false);
        else setKeepScreenOn(true);

        noDataText.setVisibility(View.GONE);

        // The category id is sent as a string alongside the sort order.
        Call<CategoryTemplatesResponse> call = apiService.getCategoryTemplates(sortOrder,
                String.valueOf(category.getId()));

        call.enqueue(new Callback<CategoryTemplatesResponse>() {
            @Override
            public void onResponse(Call<CategoryTemplatesResponse> call, Response<CategoryTemplatesResponse> response) {

                Log.e("TAG", response.code() + "");
                // Retrofit gives a null body for unsuccessful HTTP codes, which falls through to
                // the no-data text.
                videoResponse = response.body();
                if (videoResponse != null && videoResponse.getData() != null) {
                    videos = videoResponse.getData().getVideos();
                    // A null list shows no-data. An empty but non-null list builds an empty grid
                    // without the no-data text.
                    if (videos == null) noDataText.setVisibility(View.VISIBLE);
                    else {

                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);

                        //hide videos whose titles contain blocked words

                        for(int i = 0 ; i< videos.size() ; i++){

                            try{
                                // Removes any item whose title contains one of four case-sensitive
                                // substrings. Example: [A, "Corona x", "Virus y", B]: at i=1 the
                                // item is removed and i drops to 0, the loop raises it to 1,
                                // "Virus y" is removed the same way, then B stays. An item whose
                                // check throws, such as one with a null title, is logged and kept.
                                if(videos.get(i).getTitle().contains("Corona")||
                                        videos.get(i).getTitle().contains("Virus")
                                        ||videos.get(i).getTitle().contains("Tera Baap Aaya")
                                        ||videos.get(i).getTitle().contains("Lockdown"))
                                    // the next item moves into slot i, so check i again
                                    videos.remove(i--);


                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        // A new layout manager and adapter are made on every response, so the grid
                        // is rebuilt from scratch rather than updated.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        videoList.setLayoutManager(staggeredGridLayoutManager);

                        // Passing this as the callback routes grid taps to onItemClick.
                        VideoListAdapter videoListAdapter = new VideoListAdapter
                                (videos, Activity_FilterVideo.instance, Activity_FilterVideo.this);
                        videoList.setAdapter(videoListAdapter);


                    }
                    /*
                     * hide loading
                     * show data or no data
                     * */
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }

                // Stops the spinner of this load whether data arrived or not.
                if (isRefresh)
                    swipeRefresh.setRefreshing(false);
                else
                    progressBar.setVisibility(View.GONE);

                // Touches are restored after every response, whatever its content.
                setKeepScreenOn(false);
            }

            @Override
            public void onFailure(Call<CategoryTemplatesResponse> call, Throwable t) {
                // Only a non-refresh failure shows the try-again layout; a failed swipe just stops
                // its spinner and keeps the current grid.
                call.cancel();
                /*
                 * show internet connection problem
                 * check internet connection click btn, load videos call
                 * */
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                Log.e("VFlay_Activity_VideoList", "onFailure Message : " + t.getMessage());

                if (!isRefresh)
                    tryAgainLayout.setVisibility(View.VISIBLE);

                setKeepScreenOn(false);
            }
        });
    }
}
