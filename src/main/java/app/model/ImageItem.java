package app.model;

import org.json.JSONArray;

/**
 * One replaceable image of a template. croppedPath stays null until the user crops a picture for
 * it; prefix and postfix are the command arguments placed around its path.
 */
public class ImageItem {
    public String name;
    public int width, height;
    public String path;
    public String croppedPath;
    public JSONArray prefix, postfix;

    public ImageItem(String name, int width, int height, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }
}
