// Stand-in for the default-method bodies of the player's Player.EventListener: the optional events need no handling.
package g.h.b.a;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class o0 {
    private o0() {
    }

    public static void a(Player.EventListener listener, boolean isPlaying) {
    }

    public static void d(Player.EventListener listener, int reason) {
    }

    public static void j(Player.EventListener listener, Timeline timeline, int reason) {
    }
}
