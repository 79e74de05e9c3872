package app.model;

import java.io.Serializable;

/**
 * A template category. Serializable because category lists travel in intents. colorIndex picks
 * the row background.
 */
public class CategoryItem implements Serializable {
    public int id;
    public String name;
    public int colorIndex;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
