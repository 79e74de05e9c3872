/*
 * Binds VideoItem entries to rows that show the name, a thumbnail Glide fetches from the item's
 * URL, an optional new/hot badge and a name-strip background. Thumbnail height follows the item's
 * proportions. The badge tint and the strip background both rotate by position, through a
 * twelve-entry palette and five drawables. Each bind attaches a VideoItemClickListener that
 * reports the tapped position and item to the VideoClickCallback.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;

import app.model.VideoItem;
import app.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<VideoItem> items;
    public VideoClickCallback listener;
    /**
     * Twelve colors as packed ARGB ints, applied as color filters on the badge and indexed by
     * position modulo the list size.
     */
    public static final List<Integer> colors = Arrays.asList(-16732441, -589767, -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182, -11724117, -7202133, -18611);

    public interface VideoClickCallback {
        /**
         * Receives the adapter position and the item, both read when the row is tapped.
         */
        void onItemClick(int i, VideoItem videoItem);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardLayout;
        public RelativeLayout layoutVideoName;
        public ImageView newHotBackground;
        public ImageView newIcon;
        public TextView tvVideoName;
        public ImageView videoThumb;

        public VideoViewHolder(View view) {
            super(view);
            this.cardLayout = (RelativeLayout) view.findViewById(R.id.cv_video_list);
            RelativeLayout imageRelative = (RelativeLayout) view.findViewById(R.id.imageRelative);
            this.layoutVideoName = (RelativeLayout) view.findViewById(R.id.layout_video_name);
            this.newHotBackground = (ImageView) view.findViewById(R.id.ivBackNewHot);
            this.newIcon = (ImageView) view.findViewById(R.id.ivNew);
            this.tvVideoName = (TextView) view.findViewById(R.id.tv_video_name);
            this.videoThumb = (ImageView) view.findViewById(R.id.video_list_thumb);
            view.getContext();
        }
    }

    public VideoListAdapter(ArrayList<VideoItem> arrayList, Context context, VideoClickCallback videoClickCallback) {
        this.context = context;
        this.items = arrayList;
        this.listener = videoClickCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        VideoItem videoItem = this.items.get(i);
        videoViewHolder.tvVideoName.setText(videoItem.getName());
        // half the screen width; the height follows the item's proportions
        int thumbWidth = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - ScreenUtils.dpToPx(8.0d);
        // Height is (thumbWidth - 5 dp) times the item's height divided by its width, in integer
        // arithmetic. With thumbWidth 516 and dpToPx(5) = 15, a 1280 wide by 720 high item gives
        // 501 * 720 / 1280 = 281 px. A width of 0 throws ArithmeticException.
        videoViewHolder.videoThumb.setLayoutParams(new RelativeLayout.LayoutParams(thumbWidth, ((thumbWidth - ScreenUtils.dpToPx(5.0d)) * videoItem.getHeight()) / videoItem.getWidth()));
        // Position 13 gives 13 % 12 = 1, which selects the second color.
        int colorIndex = i % colors.size();
        // New and hot items show the badge and its icon, with the palette tint; plain items hide
        // both.
        if (videoItem.isNew()) {
            videoViewHolder.newHotBackground.setVisibility(View.VISIBLE);
            videoViewHolder.newIcon.setVisibility(View.VISIBLE);
            videoViewHolder.newHotBackground.setColorFilter(colors.get(colorIndex).intValue());
        } else if (videoItem.isHot()) {
            videoViewHolder.newHotBackground.setVisibility(View.VISIBLE);
            videoViewHolder.newIcon.setVisibility(View.VISIBLE);
            videoViewHolder.newHotBackground.setColorFilter(colors.get(colorIndex).intValue());
        } else {
            // Both views are hidden on each plain bind, so a recycled row from a badged item loses
            // its badge.
            videoViewHolder.newHotBackground.setVisibility(View.GONE);
            videoViewHolder.newIcon.setVisibility(View.GONE);
        }
        // Glide clears any earlier request on this ImageView when a new one is made, so a recycled
        // row does not keep an old thumbnail.
        Glide.with(this.context).load(videoItem.getThumbnailUrl()).into(videoViewHolder.videoThumb);
        videoViewHolder.cardLayout.setOnClickListener(new VideoItemClickListener(this, videoViewHolder));
        RelativeLayout relativeLayout = videoViewHolder.layoutVideoName;
        int position = i + 0;
        // Backgrounds cycle through five drawables: remainder 0 gives bgg, 1 bgg2, 2 bgg3, 3 bgg4
        // and 4 bgg5. For example, position 7 gives 7 % 5 = 2, so bgg3.
        int backgroundIndex = position % 5;
        // bgg is the default and serves remainder 0.
        int backgroundRes = R.drawable.bgg;
        if (backgroundIndex != 0) {
            if (backgroundIndex == 1) {
                backgroundRes = R.drawable.bgg2;
            } else if (backgroundIndex == 2) {
                backgroundRes = R.drawable.bgg3;
            } else if (backgroundIndex == 3) {
                backgroundRes = R.drawable.bgg4;
            } else if (backgroundIndex == 4) {
                backgroundRes = R.drawable.bgg5;
            } else {
                backgroundRes = 0;
            }
        }
        // Set on every bind, so a recycled row takes the background of its new position.
        relativeLayout.setBackgroundResource(backgroundRes);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_video_list, viewGroup, false));
    }
}
