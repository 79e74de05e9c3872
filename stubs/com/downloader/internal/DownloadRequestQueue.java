// Stand-in for PRDownloader's DownloadRequestQueue: the running requests by id.
package com.downloader.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps running requests in a map by id and hands out ids counting up from 1.
 */
public class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    public final Map<Integer, com.downloader.request.DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    public int nextId() {
        return lastId.incrementAndGet();
    }
}
