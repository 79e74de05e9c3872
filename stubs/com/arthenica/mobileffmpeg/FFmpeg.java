// Stand-in for the ffmpeg wrapper's FFmpeg entry class: its execution id counter.
package com.arthenica.mobileffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public final class FFmpeg {
    public static final AtomicLong executionIdCounter = new AtomicLong();

    private FFmpeg() {
    }
}
