/*
 * Forwards a tap on a video row to the adapter's VideoClickCallback, passing the row's current
 * position and the item at it.
 */
package app.ui.gallery;

import android.view.View;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;

    public VideoItemClickListener(VideoListAdapter videoListAdapter, VideoListAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoListAdapter;
        this.holder = videoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null listener makes the tap a no-op. The position is read when the tap happens, not
        // when the row was bound.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), this.adapter.items.get(this.holder.getAdapterPosition()));
        }
    }
}
