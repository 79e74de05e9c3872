/*
 * Lazily created singleton holding the template list from the server: the videos, the whole
 * response, and the categories in a static field. Nothing here fetches or fills them.
 */
package app.data;

import app.model.CategoryItem;
import app.model.TemplateListResponse;
import app.model.VideoItem;

import java.util.ArrayList;

/** Process-wide holder for the last template list fetched from the server. */
public class AppData {
    private static AppData instance;

    public ArrayList<VideoItem> videos = new ArrayList<>();
    public TemplateListResponse response;
    /**
     * Static, unlike the two fields above, so it is read and cleared as AppData.categories without
     * getInstance().
     */
    public static ArrayList<CategoryItem> categories;

    public static synchronized AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }
}
