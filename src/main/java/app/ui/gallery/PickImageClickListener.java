/*
 * Lets the user choose a picture for the tapped slot by starting a GET_CONTENT image picker from
 * the current VFlay_Activity_Createvideo. While that activity's export layout is visible, a tap
 * shakes that layout instead.
 */
package app.ui.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

/**
 * The adapter passed in is not kept. Only the holder is needed, to find the tapped position.
 */
public class PickImageClickListener implements View.OnClickListener {
    public final ImageListAdapter.ImageViewHolder holder;

    public PickImageClickListener(ImageListAdapter imageListAdapter, ImageListAdapter.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Reads the static currentActivity, which must be set and non-null whenever a slot is
        // tapped.
        VFlay_Activity_Createvideo vFlay_Activity_Createvideo = VFlay_Activity_Createvideo.currentActivity;
        int position = this.holder.getAdapterPosition();
        // 0 is View.VISIBLE, so the picker opens only while the export layout is invisible or
        // gone.
        if (vFlay_Activity_Createvideo.exportLayout.getVisibility() != 0) {
            // The slot index is stored before the picker starts, so it is already in place when
            // the result comes back.
            vFlay_Activity_Createvideo.selectedIndex = position;
            try {
                // 9162 is the request code for the picked image
                vFlay_Activity_Createvideo.startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162);
                return;
            } catch (ActivityNotFoundException e) {
                // Shown when no app can handle the pick intent. A duration of 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(vFlay_Activity_Createvideo, R.string.crop__pick_error, 0).show();
                return;
            }
        }
        // Reached only while the export layout is visible, so the tap leaves selectedIndex
        // unchanged.
        vFlay_Activity_Createvideo.exportLayout.startAnimation(vFlay_Activity_Createvideo.shakeAnimation);
    }
}
