/*
 * Robolectric tests that drive home, the template grid, the category list and the category screen
 * against a local TemplateServer serving stubs/templates. Each test gets a fresh server from the
 * field initializer and an emptied AppData, and the current server is stopped afterwards.
 * Asynchronous loads are awaited with waitFor, started activities are picked up with follow and
 * nextStarted, and texts gathers the shown strings to compare against the server's order. The
 * failure tests stop the server, or point the base URL at a path the server lacks, and later
 * restart it on the same port.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics;

import static com.jalvomex.bits.vflay.vflaymaster.lyrics.TestSupport.follow;
import static com.jalvomex.bits.vflay.vflaymaster.lyrics.TestSupport.nextStarted;
import static com.jalvomex.bits.vflay.vflaymaster.lyrics.TestSupport.texts;
import static com.jalvomex.bits.vflay.vflaymaster.lyrics.TestSupport.waitFor;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_DownloadVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_FilterVideo;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.Activity_Home;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_CategoryList;
import com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity.VFlay_Activity_VideoList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.data.AppData;
import app.model.CategoryItem;
import app.model.VideoItem;
import templateserver.TemplateServer;

/** Browsing: home, the template grid, the category list and one category's templates. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private TemplateServer server = TestSupport.startServer();

    @Before
    public void resetAppData() {
        // AppData is process-wide: each test starts with nothing cached
        AppData.getInstance().videos = new ArrayList<>();
        // The static categories list is cleared through the type, since it is not an instance
        // field.
        AppData.getInstance().response = null;
        AppData.categories = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks home's create button and returns the grid activity that the click started.
     */
    private static VFlay_Activity_VideoList openGrid(Activity_Home home) {
        home.createVideoButton.performClick();
        return follow(VFlay_Activity_VideoList.class);
    }

    /**
     * Depth-first walk that adds a parent before its children, so matches come back in layout
     * order. out is filled and also returned for chaining.
     */
    private static List<View> withId(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withId(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /**
     * The image must hold a BitmapDrawable, which the thumbnail waits below ensure.
     */
    private static Bitmap bitmap(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /**
     * Simulates a pull to refresh at x 50: down at y 10, then a move and an up at y 400, all with
     * the same timestamp, a 390-pixel drag.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 50, step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void homeOpensServerGridAndATemplateOpensItsDownload() throws Exception {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        VFlay_Activity_VideoList grid = openGrid(home);
        // The four stub templates in the grid's first order.
        List<String> newest = List.of("neon", "sunset", "rain", "ocean");
        waitFor(() -> texts(grid.videoRecyclerView).equals(newest));
        // every card's thumbnail arrives over HTTP from the server
        List<View> thumbs = withId(grid.videoRecyclerView, R.id.video_list_thumb, new ArrayList<>());
        // All four cards are bound, so the walk finds one thumbnail each.
        assertEquals(4, thumbs.size());
        waitFor(() -> thumbs.stream().allMatch(v -> ((ImageView) v).getDrawable() instanceof BitmapDrawable));
        // The tag holds the URL the thumbnail was loaded from: the base URL plus thumbs and the
        // template name.
        assertEquals(server.baseUrl() + "thumbs/neon.png", thumbs.get(0).getTag());
        // new neon and hot sunset wear the badge
        for (int id : new int[] {R.id.ivBackNewHot, R.id.ivNew}) {
            // Both ids expect the same pattern: shown on the first two cards and GONE on the last
            // two.
            assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), withId(grid.videoRecyclerView, id,
                    new ArrayList<>()).stream().map(View::getVisibility).collect(Collectors.toList()));
        }

        // a tab and a popup chip each show the server's order for it
        grid.oldestLayout.performClick();
        // The oldest tab reverses the list and swaps which label is visible.
        waitFor(() -> texts(grid.videoRecyclerView).equals(List.of("ocean", "rain", "sunset", "neon")));
        assertEquals(View.VISIBLE, grid.oldestLabel.getVisibility());
        assertEquals(View.GONE, grid.latestLabel.getVisibility());
        // The filter image opens a popup. Choosing popular closes it, shows the popular label, and
        // the grid reorders.
        grid.filterImage.performClick();
        assertTrue(grid.filterPopup.isShowing());
        grid.filterPopup.getContentView().findViewById(R.id.layout_popular).performClick();
        assertFalse(grid.filterPopup.isShowing());
        assertEquals(View.VISIBLE, grid.popularLabel.getVisibility());
        waitFor(() -> texts(grid.videoRecyclerView).equals(List.of("ocean", "rain", "neon", "sunset")));

        // a pull shows what the server holds now: a copy of its data with one template added
        Path source = Path.of("stubs/templates"), data = Files.createTempDirectory("templates");
        // The copy goes to a temp directory, so stubs/templates stays as it is for the other
        // tests.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk yields each directory before its contents, so a directory entry is
                // created before its files arrive. The source root maps to the still-empty temp
                // directory, hence REPLACE_EXISTING. For storm, the rain directory entry comes
                // first and relativizes to an empty path, which creates storm before rain's files
                // are copied into it.
                Files.copy(file, data.resolve(source.relativize(file)), REPLACE_EXISTING);
                // the new template "storm" is a copy of "rain"
                if (file.startsWith(source.resolve("rain"))) Files.copy(file, data.resolve("storm").resolve(source.resolve("rain").relativize(file)));
            }
        }
        // The storm entry is spliced in by string replacement, so the JSON must contain exactly
        // that key and bracket text.
        Files.writeString(data.resolve("templates.json"), Files.readString(data.resolve("templates.json")).replace("\"templates\": [",
                "\"templates\": [{\"id\": 6, \"name\": \"storm\", \"title\": \"Storm\", \"created\": 20240401, \"views\": 3000, \"width\": 320, \"height\": 240},"));
        // Restarting on the saved port keeps the base URL, so RetrofitClient keeps its client and
        // reaches the new data.
        int port = server.getPort();
        server.stop();
        server = new TemplateServer(data.toFile(), port);
        server.start();
        // After the pull, storm leads and the other four keep the popular order picked above, so
        // the refresh used the current sort.
        pull(grid.swipeRefreshLayout);
        waitFor(() -> texts(grid.videoRecyclerView).equals(List.of("storm", "ocean", "rain", "neon", "sunset")));

        // findViewById returns the first card in the tree, which is storm. The click starts the
        // download screen with the template as Gson JSON.
        grid.videoRecyclerView.findViewById(R.id.cv_video_list).performClick();
        Intent download = nextStarted();
        assertEquals(Activity_DownloadVideo.class.getName(), download.getComponent().getClassName());
        VideoItem item = new Gson().fromJson(download.getStringExtra("video_object"), VideoItem.class);
        assertEquals("storm", item.getName());
        assertEquals(server.baseUrl() + "zips/storm.zip", item.getZipUrl());
    }

    @Test
    public void categoryListOpensOneCategorysTemplatesWithSorts() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        VFlay_Activity_VideoList grid = openGrid(home);
        // Waiting for the four cards makes sure the grid's fetch has stored the categories that
        // home sends.
        waitFor(() -> texts(grid.videoRecyclerView).size() == 4);

        // home's button sends the categories the grid fetched
        home.categoryButton.performClick();
        Intent fromHome = nextStarted();
        assertEquals(VFlay_Activity_CategoryList.class.getName(), fromHome.getComponent().getClassName());
        // The stub server offers two categories.
        assertEquals(2, ((ArrayList<?>) fromHome.getSerializableExtra("categoryList")).size());

        grid.categoryButton.performClick();
        VFlay_Activity_CategoryList list = follow(VFlay_Activity_CategoryList.class);
        // Each row yields two texts, a single letter and the name, in the server's order.
        assertEquals(List.of("L", "Love", "P", "Party"), texts(list.recyclerView));
        // each row shows the rect drawable its colorIndex picks
        for (int i = 0; i < 2; i++) {
            CategoryItem category = list.categories.get(i);
            // colors maps colorIndex to a drawable resource. The row's bitmap must match that
            // drawable pixel for pixel.
            Bitmap expected = ((BitmapDrawable) list.getDrawable(VFlay_Activity_CategoryList.colors.get(category.colorIndex))).getBitmap();
            assertTrue(bitmap(list.recyclerView.getChildAt(i).findViewById(R.id.ivBg)).sameAs(expected));
        }
        Bitmap first = bitmap(list.recyclerView.getChildAt(0).findViewById(R.id.ivBg));
        // Differing pixels at 4,4 show that the two rows' colorIndex values pick different colors.
        assertNotEquals(first.getPixel(4, 4), bitmap(list.recyclerView.getChildAt(1).findViewById(R.id.ivBg)).getPixel(4, 4));

        // The second row is Party. Clicking it starts the category screen for Party.
        list.recyclerView.getChildAt(1).performClick();
        Activity_FilterVideo party = follow(Activity_FilterVideo.class);
        assertEquals("Party", party.titleText.getText().toString());
        // only Party's templates, the blocked title dropped, in the server's order for each sort
        waitFor(() -> texts(party.videoList).equals(List.of("neon", "rain")));
        // The oldest sort reverses Party's two templates.
        party.oldestLayout.performClick();
        waitFor(() -> texts(party.videoList).equals(List.of("rain", "neon")));
        // The chosen sort is also kept as a string.
        assertEquals("oldest", party.sortOrder);

        // Picking latest from the popup closes it and restores the first order.
        party.filterButton.performClick();
        assertTrue(party.filterPopup.isShowing());
        party.filterPopup.getContentView().findViewById(R.id.layout_latest).performClick();
        assertFalse(party.filterPopup.isShowing());
        waitFor(() -> texts(party.videoList).equals(List.of("neon", "rain")));

        // The pull sets refreshing at once, which clears when the reload ends. The list is
        // unchanged afterwards.
        pull(party.swipeRefresh);
        assertTrue(party.swipeRefresh.isRefreshing());
        waitFor(() -> !party.swipeRefresh.isRefreshing());
        assertEquals(List.of("neon", "rain"), texts(party.videoList));
    }

    @Test
    public void serverDownShowsTryAgainAndATapLoadsOnceItIsBack() {
        // The port is saved so the server can return at the same base URL.
        int port = server.getPort();
        server.stop();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        VFlay_Activity_VideoList grid = openGrid(home);
        // With the server down, the grid shows the try-again panel, hides its progress bar and
        // lists nothing.
        waitFor(() -> grid.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.progressBar.getVisibility());
        assertEquals(List.of(), texts(grid.videoRecyclerView));

        // a failed pull stops its spinner and leaves the panel
        pull(grid.swipeRefreshLayout);
        assertTrue(grid.swipeRefreshLayout.isRefreshing());
        waitFor(() -> !grid.swipeRefreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, grid.tryAgainLayout.getVisibility());

        // Restarted on the saved port from the original stubs.
        server = new TemplateServer(new File("stubs/templates"), port);
        server.start();
        // Tapping try again hides the panel at once, before the new load finishes.
        grid.tryAgainButton.performClick();
        assertEquals(View.GONE, grid.tryAgainLayout.getVisibility());
        waitFor(() -> texts(grid.videoRecyclerView).equals(List.of("neon", "sunset", "rain", "ocean")));
    }

    @Test
    public void serverErrorStatusEndsTheLoadsOfGridAndCategory() {
        // Requests now reach the server but get an error status instead of a connection failure.
        // The changed URL makes RetrofitClient rebuild its client.
        System.setProperty("template.server.url", server.baseUrl() + "missing/");
        VFlay_Activity_VideoList grid = openGrid(Robolectric.buildActivity(Activity_Home.class).setup().get());
        waitFor(() -> grid.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.progressBar.getVisibility());
        // The window must not be left untouchable after the failed load; the flag bit is masked
        // out and checked for 0.
        assertEquals(0, grid.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The category screen is built directly from loveIntent, skipping home and the list.
        Activity_FilterVideo screen = Robolectric.buildActivity(Activity_FilterVideo.class, loveIntent()).setup().get();
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        pull(screen.swipeRefresh);
        waitFor(() -> !screen.swipeRefresh.isRefreshing());
        // After the failed refresh, the no-data text is shown.
        assertEquals(View.VISIBLE, screen.noDataText.getVisibility());
    }

    /**
     * CategoryItem is Serializable, so it travels as the categoryObject extra. Only id and name
     * are set, which leaves colorIndex at 0.
     */
    private static Intent loveIntent() {
        CategoryItem love = new CategoryItem();
        love.id = 1;
        love.name = "Love";
        return new Intent(RuntimeEnvironment.getApplication(), Activity_FilterVideo.class).putExtra("categoryObject", love);
    }

    @Test
    public void categoryScreenFailureStopsItsSpinnersAndTryAgainReloads() {
        int port = server.getPort();
        server.stop();
        // offline nothing is asked, and try again is offered at once
        TestSupport.setOnline(false);
        Activity_FilterVideo screen = Robolectric.buildActivity(Activity_FilterVideo.class, loveIntent()).setup().get();
        // The panel is visible right after setup with no wait, because no request was made.
        assertEquals(View.VISIBLE, screen.tryAgainLayout.getVisibility());
        TestSupport.setOnline(true);
        // Back online, try again hides the panel at once. The request then fails against the
        // stopped server, and the panel returns with the progress bar hidden.
        screen.tryAgainButton.performClick();
        assertEquals(View.GONE, screen.tryAgainLayout.getVisibility());
        waitFor(() -> screen.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // A pull while the server is still down also ends its spinner.
        pull(screen.swipeRefresh);
        assertTrue(screen.swipeRefresh.isRefreshing());
        waitFor(() -> !screen.swipeRefresh.isRefreshing());

        server = new TemplateServer(new File("stubs/templates"), port);
        server.start();
        screen.tryAgainButton.performClick();
        assertEquals(View.GONE, screen.tryAgainLayout.getVisibility());
        // Love's two templates, in the screen's first sort.
        waitFor(() -> texts(screen.videoList).equals(List.of("sunset", "ocean")));
    }
}
