/*
 * Shows image slots that load either the item's original path or, once one is set, its cropped
 * picture through Glide. Each slot tints a round background with one of three colors chosen by
 * position. The plus icon marks slots that still have no cropped picture. Tapping a slot passes
 * control to PickImageClickListener, which opens an image picker for that slot.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;

import app.model.ImageItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Items are stored as passed in, so when a slot's croppedPath becomes non-null it is drawn from
 * the cropped picture on its next bind.
 */
public class ImageListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ImageItem> items;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CardView cardLayout;
        public ImageView imageView;
        public ImageView plusIcon;
        public LinearLayout roundBackground;

        public ImageViewHolder(View view) {
            super(view);
            this.cardLayout = (CardView) view.findViewById(R.id.cv_parent_layout);
            this.plusIcon = (ImageView) view.findViewById(R.id.iv_plus);
            this.imageView = (ImageView) view.findViewById(R.id.iv_video_image);
            this.roundBackground = (LinearLayout) view.findViewById(R.id.roundbg);
            view.getContext();
        }
    }

    public ImageListAdapter(Context context, ArrayList<ImageItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        ImageView imageView = imageViewHolder.plusIcon;
        // the plus icon is shown only while the item has no cropped picture
        int plusVisibility = 0;
        // An item without a cropped picture loads from its path. An item with one loads the
        // cropped picture and hides the plus icon.
        if (this.items.get(i).croppedPath == null) {
            Glide.with(this.context).load(this.items.get(i).path).into(imageViewHolder.imageView);
        } else {
            Glide.with(this.context).load(this.items.get(i).croppedPath).into(imageViewHolder.imageView);
            // 8 is View.GONE. The default of 0 is View.VISIBLE.
            plusVisibility = 8;
        }
        // Tints cycle by adapter position, not by item. Positions 0, 3 and 6 take the first tint,
        // and 1, 4 and 7 the second; for example, position 4 gives 4 % 3 = 1.
        int colorIndex = i % 3;
        if (colorIndex == 0) {
            imageViewHolder.roundBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50")));
        } else if (colorIndex == 1) {
            imageViewHolder.roundBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
        } else {
            imageViewHolder.roundBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#5F07FA")));
        }
        // Visibility is set on every bind because holders are reused. A recycled row would
        // otherwise keep the hidden icon of an earlier cropped item.
        imageView.setVisibility(plusVisibility);
        // The listener gets the holder so it can read the slot's position when tapped.
        imageViewHolder.cardLayout.setOnClickListener(new PickImageClickListener(this, imageViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_image_list, viewGroup, false));
    }
}
