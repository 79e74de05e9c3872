/*
 * Response model whose single Data object wraps the videos list. Each getter returns its field
 * unchanged, so a missing key yields null.
 */
package app.model;

import java.util.ArrayList;

/** Body of get-cat-templates: {"data":{"videos":[...]}}. */
public class CategoryTemplatesResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public ArrayList<VideoItem> videos;

        public ArrayList<VideoItem> getVideos() {
            return videos;
        }
    }
}
