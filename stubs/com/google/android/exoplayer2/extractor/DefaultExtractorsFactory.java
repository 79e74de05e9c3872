// Stand-in for the player's DefaultExtractorsFactory: nothing is extracted, so it holds nothing.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
