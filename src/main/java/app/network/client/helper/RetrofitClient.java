package app.network.client.helper;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * Retrofit for the template server. The base URL is the system property template.server.url,
 * read on every call; the client is rebuilt only when it changes.
 */
public class RetrofitClient {
    /** Player cache for template previews; created on first use by its reader. */
    public static SimpleCache cache;

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        String url = System.getProperty("template.server.url", "http://127.0.0.1:8080/");
        if (retrofit == null || !url.equals(baseUrl)) {
            // Retrofit does not detect Android here, so callbacks are posted to the main thread
            // explicitly.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
