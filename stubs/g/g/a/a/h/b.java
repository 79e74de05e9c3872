// Stand-in for the app-update checker's choice of store to ask.
package g.g.a.a.h;

public enum b {
    GOOGLE_PLAY
}
