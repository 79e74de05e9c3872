/*
 * On a category tap, calls FB_Google_Intertitial.showInterstitial with the host activity and then
 * starts a Timer that runs FilterVideoTimerTask for the tapped item. The adapter's listener
 * doubles as that host activity.
 */
package app.ui.gallery;

import android.view.View;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_CategoryList;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.ads.FB_Google_Intertitial;

import app.ads.FilterVideoTimerTask;
import app.model.CategoryItem;

import java.util.Timer;

public class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryItemClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no listener set, a tap does nothing: no interstitial call and no timer.
        if (this.adapter.listener != null) {
            // The position is read at tap time rather than bind time, so the item matches the
            // row's current place in the list.
            CategoryItem categoryItem = this.adapter.items.get(this.holder.getAdapterPosition());
            VFlay_Activity_CategoryList vFlay_Activity_CategoryList = (VFlay_Activity_CategoryList) this.adapter.listener;
            FB_Google_Intertitial.showInterstitial(vFlay_Activity_CategoryList);
            // A new Timer is made on each tap and handed to the task along with the activity and
            // the item. With zero delay, the first run starts at once on the Timer's background
            // thread.
            Timer timer = new Timer();
            // the task runs on the timer every 3 ms
            timer.scheduleAtFixedRate(new FilterVideoTimerTask(vFlay_Activity_CategoryList, timer, categoryItem), 0L, 3L);
        }
    }
}
