package app.ads;

// re-enables the download activity's button
public class ButtonEnabler implements Runnable{
    // reference to the download callback holding the activity
    public final DownloadVideoCallback holder;

    public ButtonEnabler(DownloadVideoCallback holder){
        this.holder = holder;
    }

    /**
     * This touches a view, so it must run on the main thread.
     */
    @Override
    public void run() {
        // enable create video button
        holder.activity.createVideoButton.setEnabled(true);
    }
}
