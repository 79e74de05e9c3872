package g.vflay.app.video.lyrics.maker.model;

import org.json.JSONArray;

/** A fixed input file of a template, with the command arguments placed around its path. */
public class StaticInput {
    public String name, path;
    public JSONArray prefix, postfix;

    public StaticInput(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }
}
