// Stand-in for the obfuscated Gson class: hands on to com.google.gson.Gson.
package g.h.d;

import com.google.gson.Gson;

public class i_2 {
    private final Gson gson = new Gson();

    // fromJson
    public <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    // toJson
    public String f(Object src) {
        return gson.toJson(src);
    }
}
