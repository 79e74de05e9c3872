package app.ads;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_Createvideo;

public class CreateVideoCallback implements g.c.a.b{

    public final VFlay_Activity_Createvideo activity;

    /**
     * Only stores the activity; the class adds no behaviour of its own.
     */
    public CreateVideoCallback(VFlay_Activity_Createvideo activity) {
        this.activity = activity;
    }


}
