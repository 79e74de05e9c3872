/*
 * Response model for the full template list. Data carries both the videos and the categories, and
 * each getter returns its field as is, null when the body lacked that key.
 */
package app.model;

import java.util.ArrayList;

/** Body of get-templates: {"data":{"videos":[...],"categories":[...]}}. */
public class TemplateListResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public ArrayList<VideoItem> videos;
        /**
         * Categories arrive with the same response as the videos, so one request fills both lists.
         */
        public ArrayList<CategoryItem> categories;

        public ArrayList<VideoItem> getVideos() {
            return videos;
        }

        public ArrayList<CategoryItem> getCategories() {
            return categories;
        }
    }
}
