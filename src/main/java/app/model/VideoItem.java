package app.model;

/**
 * One template as the server lists it. Also travels as the "video_object" extra (Gson JSON), so
 * the field names are the JSON keys.
 */
public class VideoItem {
    public int id;
    public String name;
    public String title;
    public String path;
    public String fileName;
    public String zipUrl;
    public String previewUrl;
    public String thumbnailUrl;
    public int width;
    public int height;
    public boolean isNew;
    public boolean isHot;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isHot() {
        return isHot;
    }
}
