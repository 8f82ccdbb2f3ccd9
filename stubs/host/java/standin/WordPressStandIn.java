/*
 * Serves a site file's posts over a local HttpServer, where handle routes each request by path. A
 * request goes to a generated image, to the v2 list or single post, or to the v1.1 list or single
 * post for the site named in the file, and a RuntimeException becomes a 500. start must run before
 * the URL methods, since port stays 0 until then.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * STAND-IN for a WordPress site, served on 127.0.0.1 from a site file (see sample-site.json):
 * the REST v2 API under /wp-json/wp/v2/, the WordPress.com v1.1 API under
 * /rest/v1.1/sites/&lt;site&gt;/, and the images that the posts' HTML names, made here from their
 * names (.png, .jpg, and a two-frame animated .gif).
 */
public class WordPressStandIn implements AutoCloseable {

    private static final Pattern V2_POST = Pattern.compile("/wp-json/wp/v2/posts(?:/(\\d+))?");
    private static final Pattern V11_POST = Pattern.compile("/rest/v1\\.1/sites/([^/]+)/posts(?:/(\\d+))?");

    private final JsonObject site;
    private final List<JsonObject> posts = new ArrayList<>();
    private HttpServer server;
    private int port;

    public WordPressStandIn(String siteJson) {
        site = new Gson().fromJson(siteJson, JsonObject.class);
        for (JsonElement post : site.getAsJsonArray("posts")) posts.add(post.getAsJsonObject());
    }

    /**
     * The site file at the given path, or the sample site when the path is null or empty.
     */
    public static WordPressStandIn fromFile(String path) throws IOException {
        if (path != null && !path.isEmpty()) {
            return new WordPressStandIn(Files.readString(Paths.get(path)));
        }
        try (InputStream in = WordPressStandIn.class.getResourceAsStream("/sample-site.json")) {
            return new WordPressStandIn(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Serves on the port it had before, or on a free one the first time.
     */
    public WordPressStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    @Override
    public void close() {
        stop();
    }

    /**
     * The site URL setting for the "wordpress" provider.
     */
    public String wordpressUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * The site URL setting for the "jetpack" provider: the site's v1.1 address.
     */
    public String jetpackUrl() {
        return wordpressUrl() + "/rest/v1.1/sites/" + site.get("site").getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Matcher v2 = V2_POST.matcher(path);
            Matcher v11 = V11_POST.matcher(path);
            if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                String type = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpeg";
                send(exchange, 200, "image/" + type, image(name, type));
            } else if (v2.matches()) {
                handleV2(exchange, v2.group(1), query);
            } else if (v11.matches() && v11.group(1).equals(site.get("site").getAsString())) {
                handleV11(exchange, v11.group(2), query);
            } else {
                sendJson(exchange, 404, error("rest_no_route"));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(e.toString()));
        }
    }

    private void handleV2(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
        boolean embed = query.containsKey("_embed");
        if (id != null) {
            JsonObject post = find(Integer.parseInt(id));
            sendJson(exchange, post == null ? 404 : 200, post == null ? error("rest_post_invalid_id") : v2Post(post, embed));
            return;
        }
        // Unlike WordPress, this v2 list ignores category and order parameters, filtering by
        // search only and always listing newest first.
        List<JsonObject> found = filter(query.get("search"), null);
        int page = intParam(query, "page", 1);
        int perPage = intParam(query, "per_page", 10);
        if (page > 1 && (page - 1) * perPage >= found.size()) {
            sendJson(exchange, 400, error("rest_post_invalid_page_number"));
            return;
        }
        JsonArray body = new JsonArray();
        for (JsonObject post : page(found, page, perPage)) body.add(v2Post(post, embed));
        exchange.getResponseHeaders().add("X-WP-Total", String.valueOf(found.size()));
        exchange.getResponseHeaders().add("X-WP-TotalPages", String.valueOf((found.size() + perPage - 1) / perPage));
        sendJson(exchange, 200, body);
    }

    private void handleV11(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
        if (id != null) {
            JsonObject post = find(Integer.parseInt(id));
            sendJson(exchange, post == null ? 404 : 200, post == null ? error("unknown_post") : v11Post(post));
            return;
        }
        List<JsonObject> found = filter(query.get("search"), query.get("category"));
        if ("ASC".equalsIgnoreCase(query.get("order"))) java.util.Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (JsonObject post : page(found, intParam(query, "page", 1), intParam(query, "number", 20))) list.add(v11Post(post));
        JsonObject body = new JsonObject();
        body.addProperty("found", found.size());
        body.add("posts", list);
        sendJson(exchange, 200, body);
    }

    private JsonObject find(int id) {
        for (JsonObject post : posts) if (post.get("id").getAsInt() == id) return post;
        return null;
    }

    /**
     * Posts, newest first, whose title or text holds the search words and that carry the
     * category slug; a null or empty filter takes all.
     */
    private List<JsonObject> filter(String search, String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            String text = (post.get("title").getAsString() + " " + post.get("text").getAsString()).toLowerCase(Locale.ROOT);
            if (search != null && !search.isEmpty() && !text.contains(search.toLowerCase(Locale.ROOT))) continue;
            if (category != null && !category.isEmpty() && !categories(post).containsKey(category)) continue;
            found.add(post);
        }
        found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> found, int page, int perPage) {
        int from = Math.min(found.size(), (page - 1) * perPage);
        return found.subList(from, Math.min(found.size(), from + perPage));
    }

    /**
     * Slug to name of the post's categories.
     */
    private static Map<String, String> categories(JsonObject post) {
        Map<String, String> categories = new HashMap<>();
        if (post.has("categories")) {
            for (JsonElement name : post.getAsJsonArray("categories")) {
                categories.put(name.getAsString().toLowerCase(Locale.ROOT).replace(' ', '-'), name.getAsString());
            }
        }
        return categories;
    }

    private String content(JsonObject post) {
        StringBuilder html = new StringBuilder("<p>").append(post.get("text").getAsString()).append("</p>\n");
        for (JsonElement image : post.getAsJsonArray("images")) {
            html.append("<img src=\"").append(wordpressUrl()).append("/images/").append(image.getAsString()).append("\" />\n");
        }
        return html.toString();
    }

    /**
     * Unlike WordPress, a v2 post here has only id, date, title and content, with no categories or
     * excerpt. With _embed, its featured media list is always empty.
     */
    private JsonObject v2Post(JsonObject post, boolean embed) {
        JsonObject json = new JsonObject();
        json.addProperty("id", post.get("id").getAsInt());
        json.addProperty("date", post.get("date").getAsString());
        json.add("title", rendered(post.get("title").getAsString()));
        json.add("content", rendered(content(post)));
        if (embed) {
            JsonObject embedded = new JsonObject();
            embedded.add("wp:featuredmedia", new JsonArray());
            json.add("_embedded", embedded);
        }
        return json;
    }

    private JsonObject v11Post(JsonObject post) {
        JsonObject json = new JsonObject();
        json.addProperty("ID", post.get("id").getAsInt());
        json.addProperty("date", post.get("date").getAsString());
        json.addProperty("title", post.get("title").getAsString());
        json.addProperty("content", content(post));
        // This is always an empty string, where WordPress.com gives the featured image's URL for a
        // post that has one.
        json.addProperty("featured_image", "");
        JsonObject categories = new JsonObject();
        for (Map.Entry<String, String> category : categories(post).entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("name", category.getValue());
            value.addProperty("slug", category.getKey());
            categories.add(category.getValue(), value);
        }
        json.add("categories", categories);
        return json;
    }

    private static JsonObject rendered(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("rendered", text);
        return json;
    }

    /**
     * Errors carry only a code, unlike WordPress, whose REST errors also give a message and a data
     * object holding the status.
     */
    private static JsonObject error(String code) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        return json;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A 240x360 image in a colour taken from its name; a GIF gets a second frame in another colour.
     */
    private static byte[] image(String name, String type) throws IOException {
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.9f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!type.equals("gif")) {
            ImageIO.write(solid(rgb), type, out);
            return out.toByteArray();
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int frame : new int[]{rgb, ~rgb | 0xFF000000}) {
                BufferedImage image = solid(frame);
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "50");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, metadata), null);
            }
            writer.endWriteSequence();
        }
        return out.toByteArray();
    }

    private static BufferedImage solid(int rgb) {
        BufferedImage image = new BufferedImage(240, 360, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        return image;
    }
}
