// Stand-in for the ffmpeg wrapper's ExecuteCallback (called on the main thread; returnCode 0 = success).
package g.c.a;

public interface b {
    void apply(long executionId, int returnCode);
}
