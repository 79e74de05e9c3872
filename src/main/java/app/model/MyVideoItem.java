package app.model;

/** A video saved by the app. */
public class MyVideoItem {
    public String name, path;
    public int width, height;

    /** Height comes before width, in the order the caller reads the metadata. */
    public MyVideoItem(String name, String path, int height, int width) {
        this.name = name;
        this.path = path;
        this.height = height;
        this.width = width;
    }
}
