// Stand-in for the player's DefaultLoadErrorHandlingPolicy: a type only.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
}
