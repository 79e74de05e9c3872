// Stand-in for the player library's BasePlayer: only its ListenerHolder is used.
package com.google.android.exoplayer2;

public class BasePlayer {

    // Wraps one event listener in the player's listener list (equal when the listener is the same).
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && ((ListenerHolder) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
