// Stand-in for the video player, SimpleExoPlayer: no decoding; keeps play/pause/repeat state and checks the source on prepare.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer implements Player {
    public final ExoPlayerImpl player = new ExoPlayerImpl();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int repeatMode;
    // 1 idle, 2 buffering, 3 ready, 4 ended
    private int playbackState = 1;
    private boolean released;

    // prepare: buffering until the source is found, then ready; idle with an error when it is not.
    public void prepare(ExtractorMediaSource mediaSource) {
        // Unlike ExoPlayer, which loads the media before it reports ready, this stub only checks
        // that the file exists or that the http source answers 2xx, then reports ready without
        // reading or decoding anything.
        setState(2);
        final Uri uri = mediaSource.uri;
        final String userAgent = mediaSource.dataSourceFactory.getUserAgent();
        new Thread(() -> {
            String error = check(uri, userAgent);
            handler.post(() -> {
                if (released) {
                    return;
                }
                if (error == null) {
                    setState(3);
                } else {
                    setState(1);
                    ExoPlaybackException exception = new ExoPlaybackException(error);
                    post(listener -> listener.onPlayerError(exception));
                }
            });
        }).start();
    }

    // Returns null when the source can be read, else the error message.
    private static String check(Uri uri, String userAgent) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                connection.setRequestProperty("User-Agent", userAgent);
                int code = connection.getResponseCode();
                return code / 100 == 2 ? null : "Response code: " + code;
            } catch (IOException e) {
                return "Unable to connect to " + uri;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        String path = uri.getPath();
        return path != null && new File(path).isFile() ? null : "Source not found: " + uri;
    }

    // release: no notification is delivered afterwards.
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    // verifyApplicationThread
    public void verifyApplicationThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("Player", "Player is accessed on the wrong thread");
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            post(listener -> listener.onRepeatModeChanged(repeatMode));
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Only states 1 to 3 are ever set here, so state 4 (ended) never comes, unlike ExoPlayer,
     * which reaches it when the media ends and repeat is off.
     */
    private void setState(int state) {
        playbackState = state;
        boolean ready = playWhenReady;
        post(listener -> listener.onPlayerStateChanged(ready, state));
    }

    // Listeners are told later on the main thread, so ones added right after a call still hear it.
    private void post(Consumer<Player.EventListener> event) {
        handler.post(() -> {
            if (released) {
                return;
            }
            for (BasePlayer.ListenerHolder holder : player.listeners) {
                event.accept(holder.listener);
            }
        });
    }
}
