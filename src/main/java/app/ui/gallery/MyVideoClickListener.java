/*
 * On a tap in the video list, calls FB_Google_Intertitial.showInterstitial and then starts a Timer
 * that runs VideoPlayerRedirectTask with the tapped video. The adapter's listener is cast to
 * Activity_MyVideo, so it must be that activity.
 */
package app.ui.gallery;

import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_MyVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.ads.VideoPlayerRedirectTask;
import app.model.MyVideoItem;

import java.util.Timer;

public class MyVideoClickListener implements View.OnClickListener {
    public final MyVideoAdapter adapter;
    public final MyVideoAdapter.MyVideoViewHolder holder;

    public MyVideoClickListener(MyVideoAdapter myVideoAdapter, MyVideoAdapter.MyVideoViewHolder myVideoViewHolder) {
        this.adapter = myVideoAdapter;
        this.holder = myVideoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no listener set, a tap does nothing.
        if (this.adapter.listener != null) {
            this.holder.getAdapterPosition();
            // The position is read at tap time, so the item matches the row's current place.
            MyVideoItem myVideoItem = this.adapter.items.get(this.holder.getAdapterPosition());
            Activity_MyVideo activity_MyVideo = (Activity_MyVideo) this.adapter.listener;
            FB_Google_Intertitial.showInterstitial(activity_MyVideo);
            // One timer is made per tap and passed to the task with the activity and the item. The
            // first run is immediate and happens on the Timer's background thread.
            Timer timer = new Timer();
            // the task runs on the timer every 3 ms
            timer.scheduleAtFixedRate(new VideoPlayerRedirectTask(activity_MyVideo, timer, myVideoItem), 0L, 3L);
        }
    }
}
