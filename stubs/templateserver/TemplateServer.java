// Stand-in for the template server: a small local HTTP server (127.0.0.1 only) that answers the
// template list calls from templates.json and serves each template folder as a zip, its
// output.mp4 as the preview and its first image as the thumbnail.
package templateserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TemplateServer {

    static class Category {
        int id;
        String name;
    }

    static class Template {
        int id, category, width, height;
        String name, title;
        long created, views;
        boolean isNew, isHot;
    }

    static class Index {
        List<Category> categories;
        List<Template> templates;
    }

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Gson gson = new Gson();
    private volatile long throttle;

    public TemplateServer(File dataDir, int port) {
        this.dataDir = dataDir;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Bytes per second for file downloads; 0 = no limit. */
    public void setThrottle(long bytesPerSecond) {
        throttle = bytesPerSecond;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            boolean post = ex.getRequestMethod().equals("POST");
            Index index;
            try (Reader r = new FileReader(new File(dataDir, "templates.json"), StandardCharsets.UTF_8)) {
                index = gson.fromJson(r, Index.class);
            }
            if (post && path.equals("/get-templates")) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("videos", items(sorted(index.templates, query.get("sort_by"))));
                data.put("categories", index.categories);
                send(ex, 200, "application/json", json(data), 0);
            } else if (post && path.equals("/get-cat-templates")) {
                List<Template> list = new ArrayList<>();
                for (Template t : index.templates) {
                    if (String.valueOf(t.category).equals(query.get("cat_id"))) list.add(t);
                }
                send(ex, 200, "application/json", json(Collections.singletonMap("videos", items(sorted(list, query.get("sort_by"))))), 0);
            } else if (post || !file(ex, index, path)) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), 0);
            }
        } catch (IOException e) {
            // The client went away (e.g. a cancelled download)
        } finally {
            ex.close();
        }
    }

    // Serves /zips/<name>.zip, /previews/<name>.mp4 and /thumbs/<name>.png; false if none matches
    private boolean file(HttpExchange ex, Index index, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 3 || parts[2].lastIndexOf('.') < 0) return false;
        String name = parts[2].substring(0, parts[2].lastIndexOf('.'));
        String ext = parts[2].substring(name.length());
        Template template = null;
        for (Template t : index.templates) {
            if (t.name.equals(name)) template = t;
        }
        File dir = new File(dataDir, name);
        if (template == null || !dir.isDirectory()) return false;
        if (parts[1].equals("zips") && ext.equals(".zip")) {
            send(ex, 200, "application/zip", zip(dir), throttle);
        } else if (parts[1].equals("previews") && ext.equals(".mp4")) {
            send(ex, 200, "video/mp4", Files.readAllBytes(new File(dir, "output.mp4").toPath()), throttle);
        } else if (parts[1].equals("thumbs") && ext.equals(".png")) {
            String first;
            try (Reader r = new FileReader(new File(dir, "python.json"), StandardCharsets.UTF_8)) {
                first = JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("images")
                        .get(0).getAsJsonObject().get("name").getAsString();
            }
            send(ex, 200, "image/png", Files.readAllBytes(new File(dir, first).toPath()), throttle);
        } else {
            return false;
        }
        return true;
    }

    private List<Template> sorted(List<Template> templates, String sortBy) {
        List<Template> list = new ArrayList<>(templates);
        Comparator<Template> created = Comparator.comparingLong(t -> t.created);
        switch (String.valueOf(sortBy)) {
            case "oldest":
                list.sort(created);
                break;
            case "popular":
                list.sort(Comparator.comparingLong((Template t) -> t.views).reversed());
                break;
            case "random":
                Collections.shuffle(list);
                break;
            default:
                list.sort(created.reversed());
        }
        return list;
    }

    private List<Map<String, Object>> items(List<Template> templates) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Template t : templates) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("title", t.title);
            m.put("path", "zips/" + t.name + ".zip");
            m.put("fileName", t.name + ".zip");
            m.put("zipUrl", baseUrl() + "zips/" + t.name + ".zip");
            m.put("previewUrl", baseUrl() + "previews/" + t.name + ".mp4");
            m.put("thumbnailUrl", baseUrl() + "thumbs/" + t.name + ".png");
            m.put("width", t.width);
            m.put("height", t.height);
            m.put("isNew", t.isNew);
            m.put("isHot", t.isHot);
            items.add(m);
        }
        return items;
    }

    private byte[] json(Object data) {
        return gson.toJson(Collections.singletonMap("data", data)).getBytes(StandardCharsets.UTF_8);
    }

    // The folder's files under "<name>/", so unzipping creates the folder named as the zip
    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(dir.getName() + "/"));
            File[] files = dir.listFiles(File::isFile);
            Arrays.sort(files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(dir.getName() + "/" + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
            }
        }
        return bytes.toByteArray();
    }

    // Sends with Content-Length, in chunks paced by limit (bytes per second, 0 = none)
    private void send(HttpExchange ex, int code, String type, byte[] body, long limit) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        int chunk = limit > 0 ? (int) Math.max(1, Math.min(8192, limit / 10)) : 8192;
        for (int off = 0; off < body.length; off += chunk) {
            out.write(body, off, Math.min(chunk, body.length - off));
            out.flush();
            if (limit > 0) {
                try {
                    Thread.sleep(chunk * 1000L / limit);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
        out.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) {
        TemplateServer server = new TemplateServer(new File(args.length > 0 ? args[0] : "stubs/templates"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println(server.baseUrl());
    }
}
