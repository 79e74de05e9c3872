// Stand-in for the app-update checker's UpdateFrom: the choice of store to ask.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
