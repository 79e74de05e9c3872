/*
 * Comparator that orders files newest first by their last-modified times.
 */
package com.maker.video.lyrics.app.main.sorting;

import java.io.File;
import java.util.Comparator;

public class FileSorting {
    /** Newest first, by last-modified time. */
    public static final Comparator<File> COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            // The arguments are swapped for descending order. A file modified at 200 sorts before
            // one modified at 100, and a file that does not exist reports 0 and lands last.
            return Long.compare(b.lastModified(), a.lastModified());
        }
    };
}
