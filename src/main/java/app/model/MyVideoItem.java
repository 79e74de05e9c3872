package app.model;

/** A video saved by the app. */
public class MyVideoItem {
    public String name, path;
    public int width, height;

    /**
     * Activity_MyVideo passes the video's height (metadata key 19) as width and its width as height;
     * MyVideoAdapter scales the thumbnail by width over height, so the two together keep the
     * video's shape.
     */
    public MyVideoItem(String name, String path, int width, int height) {
        this.name = name;
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
