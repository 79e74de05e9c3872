package app.ads;

// re-enables the download activity's button
public class DelayedButtonEnabler implements Runnable{
    // reference to the download callback holding the activity
    public final DownloadVideoCallback holder;

    public DelayedButtonEnabler(DownloadVideoCallback holder){
        this.holder = holder;
    }

    /**
     * Same effect as ButtonEnabler. It touches a view, so run it on the main thread.
     */
    @Override
    public void run() {
        // enable create video button
        holder.activity.createVideoButton.setEnabled(true);
    }
}
