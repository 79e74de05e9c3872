/*
 * Shows a single-column list of the categories passed in through the intent extra "categoryList",
 * giving each one a background drawable from a fixed cycle of ten. Before the adapter is built,
 * every item's colorIndex is set from a static counter, so the cycle continues across openings of
 * this screen. A native ad loads only when online. The static categoryListInstance refers to the
 * live instance until it is destroyed.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import app.ui.gallery.CategoryAdapter;
import app.ads.CategoryListAdListener;
import app.model.CategoryItem;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VFlay_Activity_CategoryList extends AppCompatActivity implements CategoryAdapter.CategoryClickCallback {

    /**
     * Ten background drawables. CategoryItem.colorIndex stores an index into this list, not a colour
     * value.
     */
    public static final List<Integer> colors = Arrays.asList(R.drawable.rect, R.drawable.rect1, R.drawable.rect2, R.drawable.rect3, R.drawable.rect4, R.drawable.rect5, R.drawable.rect6,
            R.drawable.rect7, R.drawable.rect8, R.drawable.rect9);
    public static VFlay_Activity_CategoryList categoryListInstance;
    /**
     * Static, so it is not reset per instance: after 3 categories it is 3, and the next opening
     * gives its first item index 3. It stays within 0..9.
     */
    public static int colorIndex = 0;
    public ImageView backImageButton;
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    public RecyclerView recyclerView;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vflay_activity_category_list);
        // Set before the adapter is built, since the adapter receives it.
        categoryListInstance = this;
        if (NetworkUtil.isConnected(VFlay_Activity_CategoryList.this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            CategoryListAdListener categoryListAdListener = new CategoryListAdListener(this);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(categoryListAdListener).build());
        }
        recyclerView = findViewById(R.id.rv_category_list);
        backImageButton = findViewById(R.id.ib_back);
        RelativeLayout rlHeader = findViewById(R.id.rlHeader);
        TextView textViewTitle = findViewById(R.id.text_title);


        if (getIntent() != null) {
            // The cast is unchecked; a missing extra leaves categories null, which skips the list
            // setup below.
            categories = (ArrayList<CategoryItem>) getIntent().getSerializableExtra("categoryList");
        }

        if (categories != null) {
            if (categories.size() > 0) {

                // Cycle the background drawables across the categories
                for (int i = 0; i < categories.size(); i++) {

                    categories.get(i).colorIndex = colorIndex;

                    // Wraps after the last index, so 9 goes to 0. From a fresh start, 12
                    // categories get 0 through 9, then 0 and 1, leaving colorIndex at 2.
                    if (colorIndex == colors.size() - 1) {
                        colorIndex = 0;
                    } else {
                        colorIndex++;
                    }
                }
                // A span count of 1 lays the items out as a single column.
                recyclerView.setLayoutManager(new GridLayoutManager
                        (VFlay_Activity_CategoryList.this, 1));
                CategoryAdapter categoryAdapter = new
                        CategoryAdapter(categoryListInstance, categories, colors, this);
                recyclerView.setAdapter(categoryAdapter);
            }
        }
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) nativeAd.destroy();
        // Cleared only while it still refers to this instance, so destroying an older instance
        // keeps a newer instance's reference.
        if (categoryListInstance == this) categoryListInstance = null;
    }

}
