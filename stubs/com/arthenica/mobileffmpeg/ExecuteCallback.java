// Stand-in for the ffmpeg wrapper's ExecuteCallback (called on the main thread; returnCode 0 = success).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
