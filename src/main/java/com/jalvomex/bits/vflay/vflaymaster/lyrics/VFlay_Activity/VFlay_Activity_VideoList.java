/*
 * Shows server-supplied video templates in a two-column grid that can be sorted four ways, and
 * routes taps through an interstitial ad before opening the category list or the download screen.
 * loadVideos requests the list in the current sortOrder and stores the response, videos and
 * categories in AppData. It drops titles containing any of four substrings, then
 * updateVideoAdapter rebinds the grid to that shared list. The category button and item taps share
 * one protocol: show the interstitial, then poll the static FB_Google_Intertitial.adShown and
 * adClosed flags on a Timer until navigation may proceed. onCreate must call loadVideos before it
 * sets opened, so that only the first call can reuse a list AppData already holds.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.ui.gallery.VideoListAdapter;
import app.ads.VideoListAdListener;
import app.api.TemplateApi;
import app.data.AppData;
import app.model.TemplateListResponse;
import app.model.VideoItem;
import app.util.ScreenUtils;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;
import app.network.client.helper.RetrofitClient;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the grid's VideoClickCallback, so onItemClick is the entry point for a tapped template.
 */
public class VFlay_Activity_VideoList extends AppCompatActivity implements VideoListAdapter.VideoClickCallback {

    //region Constant
    private static final String TAG = "VFlay_Activity_VideoList";

    //region Members
    public TemplateApi apiService;
    /**
     * Loaded in onCreate only when the device is online, with a VideoListAdListener built around
     * this activity.
     */
    public NativeAd nativeAd;
    /**
     * Static handle to the latest created screen; updateVideoAdapter and openNextScreen use it as
     * the callback and context.
     */
    public static VFlay_Activity_VideoList instance;
    public LinearLayout nativeAdContainer;
    public NativeAdLayout nativeAdLayout;
    public PopupWindow filterPopup;
    /**
     * One of "newest", "oldest", "popular" or "random". The tabs, the filter popup, pull to
     * refresh and try again all send it as the getTemplates argument.
     */
    public String sortOrder = "newest";
    public LinearLayout latestLayout, oldestLayout, popularLayout, randomLayout, tryAgainLayout, categoryButton;
    public TextView latestLabel, oldestLabel, popularLabel, randomLabel, tryAgainButton;
    public RecyclerView videoRecyclerView;
    public ProgressBar progressBar;
    public ImageView backImage, filterImage;
    public FrameLayout statusBarLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Toolbar toolbar;
    /**
     * Stays false through the first loadVideos call in onCreate, then true for the life of the
     * activity, which makes every later loadVideos call go to the server.
     */
    public boolean opened;
    //endregion

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_main);
        instance = this;

        // Without a connection no native ad is requested and nativeAd stays null.
        if (NetworkUtil.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            NativeAdListener nativeAdListener = new VideoListAdListener(this);
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeAd.loadAd(loadAdConfig);
        }
        categoryButton = (LinearLayout) findViewById(R.id.category_btn);
        ImageView categoryIcon = (ImageView) findViewById(R.id.category_icon);
        backImage = (ImageView) findViewById(R.id.img_back);
        filterImage = (ImageView) findViewById(R.id.img_filter);
        ImageView latestIcon = (ImageView) findViewById(R.id.img_latest);
        ImageView oldestIcon = (ImageView) findViewById(R.id.img_oldest);
        ImageView popularIcon = (ImageView) findViewById(R.id.img_popular);
        ImageView randomIcon = (ImageView) findViewById(R.id.img_random);
        ImageView searchIcon = (ImageView) findViewById(R.id.img_search);
        latestLayout = (LinearLayout) findViewById(R.id.layout_latest);
        oldestLayout = (LinearLayout) findViewById(R.id.layout_oldest);
        popularLayout = (LinearLayout) findViewById(R.id.layout_popular);
        randomLayout = (LinearLayout) findViewById(R.id.layout_random);
        statusBarLayout = (FrameLayout) findViewById(R.id.status_bar);
        final TextView categoryLabel = (TextView) findViewById(R.id.text_category);
        final TextView latestText = (TextView) findViewById(R.id.text_latest);
        final TextView oldestText = (TextView) findViewById(R.id.text_oldest);
        final TextView popularText = (TextView) findViewById(R.id.text_popular);
        final TextView randomText = (TextView) findViewById(R.id.text_random);
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        latestLabel = (TextView) findViewById(R.id.tvlatest);
        oldestLabel = (TextView) findViewById(R.id.tvold);
        popularLabel = (TextView) findViewById(R.id.tvpopular);
        randomLabel = (TextView) findViewById(R.id.tvrandom);

        tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        LinearLayout noInternetLayout = (LinearLayout) findViewById(R.id.layout_no_internet);
        TextView startCreatingBtn = (TextView) findViewById(R.id.btn_start_creating);
        TextView connectionProbTv = (TextView) findViewById(R.id.tv_connection_prob);
        LinearLayout startCreatingLayout = (LinearLayout) findViewById(R.id.layout_start_creating);
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        progressBar = (ProgressBar) findViewById(R.id.progress_video_list);
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_video_list);
        TextView noDataText = (TextView) findViewById(R.id.text_no_data);

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Main Screen");
        bundle.putString("full_text", "All video list by sorting screen opened");

        // Must exist before the first loadVideos call below, which enqueues through it.
        apiService = RetrofitClient.getClient().create(TemplateApi.class);

        // When offline, nothing is requested; a cached video list is shown, under the try-again
        // panel.
        if (NetworkUtil.isConnected(this)) {
            loadVideos(false, sortOrder);
        } else {
            if (AppData.getInstance().videos != null && AppData.getInstance().videos.size() > 0) {
                updateVideoAdapter();
            }
            tryAgainLayout.setVisibility(View.VISIBLE);
        }
        // Set only after the first load so that call can take loadVideos' cached-list branch.
        opened = true;

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-requests the order currently selected, showing the swipe spinner
                // instead of the progress bar.
                loadVideos(true, sortOrder);
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While an earlier tap's interstitial is up, its timer opens the screen; this tap is
                // ignored so that no second screen opens.
                if (FB_Google_Intertitial.adShown) return;
                FB_Google_Intertitial.showInterstitial(VFlay_Activity_VideoList.this);
                // A new Timer per tap; it is cancelled only once one of the open-the-screen
                // branches below runs.
                Timer timer = new Timer();
                // Poll until the interstitial is gone, then open the category list
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        // Three cases. Shown and closed: reset both flags and open. Shown but
                        // still open: do nothing and poll again. Never shown: reset and open at
                        // once, so navigation still works when no ad was displayed.
                        if (FB_Google_Intertitial.adShown) {
                            if (FB_Google_Intertitial.adClosed) {
                                String adState = "" + FB_Google_Intertitial.adClosed + "j";
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShown = false;
                                timer.cancel();
                                // With no categories from a successful load, the timer still stops
                                // but no screen opens.
                                if (AppData.categories != null && AppData.categories.size() > 0) {
                                    Intent intent = new Intent(VFlay_Activity_VideoList.this, VFlay_Activity_CategoryList.class);
                                    intent.putExtra("categoryList", AppData.categories);
                                    startActivity(intent);
                                }
                            } else {
                                String adState = "" + FB_Google_Intertitial.adClosed + "j";
                            }
                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adShown = false;
                            timer.cancel();
                            if (AppData.categories != null && AppData.categories.size() > 0) {
                                Intent intent = new Intent(VFlay_Activity_VideoList.this, VFlay_Activity_CategoryList.class);
                                intent.putExtra("categoryList", AppData.categories);
                                startActivity(intent);
                            }
                        }
                    }
                }, 0, 3);
            }
        });


        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offline taps do nothing; the panel stays visible until a connected tap hides it
                // and reloads.
                if (NetworkUtil.isConnected(VFlay_Activity_VideoList.this)) {
                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false, sortOrder);
                }
            }
        });

        randomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab sets the order, shows only its own underline label and reloads; the
                // label switch happens before the asynchronous response arrives.
                sortOrder = "random";
                latestLabel.setVisibility(View.GONE);
                oldestLabel.setVisibility(View.GONE);
                popularLabel.setVisibility(View.GONE);
                randomLabel.setVisibility(View.VISIBLE);

                loadVideos(false, sortOrder);
            }
        });

        popularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "popular";

                // Passes the literal that was just stored in sortOrder, so it matches the field.
                loadVideos(false, "popular");

                latestLabel.setVisibility(View.GONE);
                oldestLabel.setVisibility(View.GONE);
                popularLabel.setVisibility(View.VISIBLE);
                randomLabel.setVisibility(View.GONE);
            }
        });

        latestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "newest";

                loadVideos(false, "newest");
                latestLabel.setVisibility(View.VISIBLE);
                oldestLabel.setVisibility(View.GONE);
                popularLabel.setVisibility(View.GONE);
                randomLabel.setVisibility(View.GONE);
            }
        });

        oldestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "oldest";

                loadVideos(false, "oldest");

                latestLabel.setVisibility(View.GONE);
                oldestLabel.setVisibility(View.VISIBLE);
                popularLabel.setVisibility(View.GONE);
                randomLabel.setVisibility(View.GONE);
            }
        });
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position, VideoItem videoItem) {
        // Same interstitial gate as the category button, ending in openNextScreen with the tapped
        // item instead of the category list.
        if (FB_Google_Intertitial.adShown) return;
        FB_Google_Intertitial.showInterstitial(this);
        Timer timer = new Timer();
        // Poll until the interstitial is gone, then open the download screen
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (FB_Google_Intertitial.adShown) {
                    if (FB_Google_Intertitial.adClosed) {
                        String adState = "" + FB_Google_Intertitial.adClosed + "j";
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShown = false;
                        timer.cancel();
                        openNextScreen(videoItem);
                    } else {
                        String adState = "" + FB_Google_Intertitial.adClosed + "j";
                    }
                } else {
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShown = false;
                    timer.cancel();
                    openNextScreen(videoItem);
                }
            }
        }, 0, 3);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, since the superclass is not called; the toolbar back image
        // takes this same path.
        ExitHelper.exit();
    }
    //endregion

    //region Helper Methods
    public void loadVideos(final boolean isSwipeToRefresh, final String sortOrder) {
        // Opening the screen with a list already fetched rebinds that list at once and clears any
        // spinner or touch block; every other call (a tab, a popup choice, pull to refresh, try
        // again) asks the server in the given sortOrder.
        if (AppData.getInstance().videos.size() == 0 || opened) {
            // A pull to refresh already shows the swipe spinner, so only non-swipe loads show the
            // central progress bar.
            if (isSwipeToRefresh) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            // Touches on the whole window are blocked until the request ends only while no list
            // is held yet.
            if (AppData.getInstance().videos != null) {
                if (AppData.getInstance().videos.size() > 0) {
                    setTouchBlocked(false);
                } else {
                    setTouchBlocked(true);
                }
            } else {
                setTouchBlocked(true);
            }

            // The callback hides whichever spinner this call showed and always unblocks touch, on
            // success or failure.
            apiService.getTemplates(sortOrder).enqueue(new Callback<TemplateListResponse>() {
                @Override
                public void onResponse(Call<TemplateListResponse> call, Response<TemplateListResponse> response) {
                    // The raw HTTP status is logged under the tag "TAG" rather than the class TAG
                    // constant.
                    Log.e("TAG", "" + response.code());
                    // An error status has no body; it ends as a failed load does.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The whole response, the video list and the static category list are replaced
                    // together, so the adapter and the category screen both see the latest load.
                    AppData.getInstance().response = response.body();
                    AppData.getInstance().videos = AppData.getInstance().response.getData().getVideos();
                    AppData.categories = AppData.getInstance().response.getData().getCategories();

                    // Case-sensitive substring match; on removal i steps back so the item that
                    // slides into slot i is checked next. Example: [A, "Corona X", B] removes
                    // index 1, i returns to 0 and then to 1, and B is tested at 1.
                    for (int i = 0; i < AppData.getInstance().videos.size();i++){
                        try {
                            if (AppData.getInstance().videos.get(i).getTitle().contains("Corona") ||
                                    AppData.getInstance().videos.get(i).getTitle().contains("Virus") ||
                                    AppData.getInstance().videos.get(i).getTitle().contains("Tera Baap Aaya") ||
                                    AppData.getInstance().videos.get(i).getTitle().contains("Lockdown")){
                                AppData.getInstance().videos.remove(i);
                                i--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The grid is rebuilt before the spinner hides, so the list is in place when
                    // the loading indicator goes.
                    updateVideoAdapter();

                    if (isSwipeToRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    setTouchBlocked(false);
                }

                @Override
                public void onFailure(Call<TemplateListResponse> call, Throwable t) {
                    // Also reached from onResponse for a body-less reply, so it cannot assume a
                    // network error.
                    call.cancel();
                    if (isSwipeToRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    Log.e(TAG, "onFailure Message : " + t.getMessage());
                    // A failed pull to refresh leaves the current grid in place without the
                    // try-again panel; other failures show it.
                    if (!isSwipeToRefresh) {
                        tryAgainLayout.setVisibility(View.VISIBLE);
                    }
                    setTouchBlocked(false);
                }
            });
        } else {
            updateVideoAdapter();
            if (isSwipeToRefresh) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            setTouchBlocked(false);
        }
    }

    public void setTouchBlocked(boolean isTouchBlocked) {
        if (isTouchBlocked) {
            // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touch events until
            // clearFlags removes it; the second argument is the mask of bits to change.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void updateVideoAdapter() {
        if (AppData.getInstance().videos != null) {
            // A fresh two-column vertical staggered layout manager and adapter are created on
            // every call rather than updating the existing adapter.
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
            videoRecyclerView.setLayoutManager(mLayoutManager);
            // Binds directly to AppData's list object, so later changes to that list reach this
            // grid only through another call here.
            VideoListAdapter videoListAdapter = new VideoListAdapter(AppData.getInstance().videos, instance, VFlay_Activity_VideoList.this);
            videoRecyclerView.setAdapter(videoListAdapter);
        }
    }

    private void openNextScreen(VideoItem videoItem) {
        // Uses the static instance as context, so the screen is started from the most recently
        // created activity.
        Intent intent = new Intent(instance, Activity_DownloadVideo.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an Activity_DownloadVideo already in the task, closing
        // any activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The item travels as a Gson JSON string under "video_object", so the receiving screen
        // must parse it back with a matching model.
        String videoObject = new Gson().toJson(videoItem);
        intent.putExtra("video_object", videoObject);
        instance.startActivity(intent);
    }

    public final void showFilterPopup() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.layout_filter_popup, null);

            // These locals share names with the tab fields; the listener below uses qualified
            // access to reach the tabs.
            LinearLayout randomLayout = (LinearLayout) popupView.findViewById(R.id.layout_random);
            LinearLayout popularLayout = (LinearLayout) popupView.findViewById(R.id.layout_popular);
            LinearLayout latestLayout = (LinearLayout) popupView.findViewById(R.id.layout_latest);
            LinearLayout oldestLayout = (LinearLayout) popupView.findViewById(R.id.layout_oldest);

            // Each chip picks its order as the matching tab does, then closes the popup.
            View.OnClickListener chipClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (v == randomLayout ? VFlay_Activity_VideoList.this.randomLayout : v == popularLayout ? VFlay_Activity_VideoList.this.popularLayout
                            : v == latestLayout ? VFlay_Activity_VideoList.this.latestLayout : VFlay_Activity_VideoList.this.oldestLayout).performClick();
                    // Dismissed only after the tab's reload has been started.
                    filterPopup.dismiss();
                }
            };
            randomLayout.setOnClickListener(chipClick);
            popularLayout.setOnClickListener(chipClick);
            latestLayout.setOnClickListener(chipClick);
            oldestLayout.setOnClickListener(chipClick);

            // A new popup is built on each call and replaces any earlier filterPopup reference.
            filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take key input, so Back closes it; outside touches are not
            // used to dismiss it.
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);
            // Anchored to the window's top-right corner, 15 dp in from the right edge and 20 dp
            // below the toolbar's measured height.
            filterPopup.showAtLocation(filterImage, Gravity.TOP | Gravity.RIGHT, ScreenUtils.dpToPx(15.0), toolbar.getHeight() + ScreenUtils.dpToPx(20.0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    public void handleClick(View view) {
        // Dispatches by view id; only the back and filter images act, and any other view is
        // ignored.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_filter:
                showFilterPopup();
                break;
            default:
                break;
        }
    }
}
