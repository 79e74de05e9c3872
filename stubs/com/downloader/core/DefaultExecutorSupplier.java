// Stand-in for PRDownloader's DefaultExecutorSupplier: `backgroundExecutor` runs in the background, `mainThreadExecutor` on the main thread.
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier {
    public final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    public final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
}
