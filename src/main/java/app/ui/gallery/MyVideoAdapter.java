/*
 * Lists locally stored videos in a RecyclerView. Each thumbnail is sized to about half the screen
 * width, and Glide loads it from the video file's Uri. The name strip is hidden on every bind.
 * Taps go to MyVideoClickListener, which casts this adapter's listener to Activity_MyVideo, so the
 * listener must be that activity.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;

import app.model.MyVideoItem;
import app.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

public class MyVideoAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MyVideoItem> items;
    public MyVideoClickCallback listener;

    /**
     * Declares no methods. It only marks the host, which the click handler casts to
     * Activity_MyVideo.
     */
    public interface MyVideoClickCallback {
    }

    public class MyVideoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardLayout;
        public RelativeLayout layoutVideoName;
        public ImageView videoThumb;

        public MyVideoViewHolder(View view) {
            super(view);
            this.cardLayout = (RelativeLayout) view.findViewById(R.id.cv_video_list);
            RelativeLayout imageRelative = (RelativeLayout) view.findViewById(R.id.imageRelative);
            ImageView newHotBackground = (ImageView) view.findViewById(R.id.ivBackNewHot);
            ImageView newIcon = (ImageView) view.findViewById(R.id.ivNew);
            this.layoutVideoName = (RelativeLayout) view.findViewById(R.id.layout_video_name);
            TextView tvVideoName = (TextView) view.findViewById(R.id.tv_video_name);
            this.videoThumb = (ImageView) view.findViewById(R.id.video_list_thumb);
            view.getContext();
        }
    }

    public MyVideoAdapter(ArrayList<MyVideoItem> arrayList, Context context, MyVideoClickCallback myVideoClickCallback) {
        this.context = context;
        this.items = arrayList;
        this.listener = myVideoClickCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyVideoViewHolder myVideoViewHolder = (MyVideoViewHolder) viewHolder;
        MyVideoItem myVideoItem = this.items.get(i);
        // The row layout is the same one VideoListAdapter fills with names. Here the name strip is
        // hidden on every bind.
        myVideoViewHolder.layoutVideoName.setVisibility(View.GONE);
        // Uses the system display metrics: half the screen width in pixels, less 8 dp.
        int thumbWidth = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - ScreenUtils.dpToPx(8.0d);
        // Height is (thumbWidth - 5 dp) times the item's width divided by its height, in integer
        // arithmetic. With a 1080 px screen, dpToPx(8) = 24 and dpToPx(5) = 15, thumbWidth is 516,
        // and a 720 by 1280 item gives 501 * 720 / 1280 = 281 px. A height of 0 throws
        // ArithmeticException.
        myVideoViewHolder.videoThumb.setLayoutParams(new RelativeLayout.LayoutParams(thumbWidth, ((thumbWidth - ScreenUtils.dpToPx(5.0d)) * myVideoItem.width) / myVideoItem.height));
        RequestManager requestManager = Glide.with(this.context);
        String path = myVideoItem.path;
        // A null path throws NullPointerException in the File constructor.
        Uri uri = Uri.fromFile(new File(path));
        // the thumbnail is loaded from the local video file
        RequestBuilder request = requestManager.as(Uri.class);
        // The model and isModelSet are set together on the builder, so the request has its Uri
        // before into runs.
        request.model = uri;
        request.isModelSet = true;
        request.into(myVideoViewHolder.videoThumb);
        // The listener reads the position when tapped, not at this bind.
        myVideoViewHolder.cardLayout.setOnClickListener(new MyVideoClickListener(this, myVideoViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_video_list, viewGroup, false));
    }
}
