// Stand-in for the app's backend (not available): answers every endpoint the app calls from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject data;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            String file = System.getProperty("backend.data", "stubs/backend/data.json");
            String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            final BackendServer backend = new BackendServer(JsonParser.parseString(json).getAsJsonObject());
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> backend.handle(exchange));
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8001);
        System.out.println("backend on 127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        // A proxied request carries the absolute URI (http://203.0.113.10:8001/x.rest?..), a direct one only the path.
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            switch (path) {
                case "/appgetmatchListnew.rest":
                    sendJson(ex, page(data.getAsJsonArray("matches"), q, null, "id", "title", "imgpath", "address"));
                    return;
                case "/appgetstadiumlist1_3_9.rest":
                    sendJson(ex, page(data.getAsJsonArray("venues"), q, null, "id", "name", "address", "imgpath"));
                    return;
                case "/getappschoollist2.rest":
                    sendJson(ex, page(data.getAsJsonArray("schools"), q, null, "id", "name", "address", "imgpath"));
                    return;
                case "/getappteamsportlist1_3_9.rest":
                    sendJson(ex, page(data.getAsJsonArray("teamsports"), q, null, "id", "title", "address", "imgpath"));
                    return;
                case "/getappsocietylist.rest":
                    sendJson(ex, page(data.getAsJsonArray("societies"), q, null, "id", "name", "address", "imgpath"));
                    return;
                case "/getappsportroomlist.rest":
                    sendJson(ex, page(data.getAsJsonArray("videos"), q, null, "linkurl", "title", "sportname", "imgpath"));
                    return;
                case "/getappnewslist.rest":
                    sendJson(ex, page(data.getAsJsonArray("news"), q, q.get("ctype"), "id", "title", "content", "imgpath", "createtime"));
                    return;
                case "/appgetmatchinfo4.rest":
                    sendJson(ex, matchInfo(find("matches", q.get("id"))));
                    return;
                case "/getappsocietymaininfo.rest":
                    sendJson(ex, pick(find("societies", q.get("id")), "imgpath", "name", "address", "descs",
                            "peoplenum", "clubnum", "stadiumnum", "betweenYM"));
                    return;
                case "/getappteamsportuserreportinfo.rest":
                    sendJson(ex, pick(find("teamsports", q.get("id")), "teamleadername", "address", "createtime",
                            "sporttime", "descs", "phone", "usernum"));
                    return;
                case "/appgetstadiuminfonew3.rest":
                    sendJson(ex, stadiumInfo(q.get("id")));
                    return;
            }
            if (path.matches("/news/\\d+\\.html")) {
                JsonObject item = find("news", path.substring(6, path.length() - 5));
                if (item != null) {
                    send(ex, 200, "text/html; charset=utf-8", newsPage(item).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.matches("/img/\\w+\\.png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
                return;
            }
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain; charset=utf-8", "bad number".getBytes(StandardCharsets.UTF_8));
        }
    }

    // One 1-based page of the collection (only items of the given ctype when ctype is not null), as list fields.
    private JsonElement page(JsonArray all, Map<String, String> q, String ctype, String... fields) {
        int number = Integer.parseInt(q.getOrDefault("pageNumber", "1"));
        int count = Integer.parseInt(q.getOrDefault("pageCount", "10"));
        JsonArray res = new JsonArray();
        int index = 0;
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            if (ctype != null && !ctype.equals(item.get("ctype").getAsString())) {
                continue;
            }
            if (index >= (number - 1) * count && index < number * count) {
                JsonObject row = pick(item, fields);
                if (row.has("imgpath")) {
                    // venue and school items hold a comma-separated image list; a list row shows the first image
                    row.addProperty("imgpath", row.get("imgpath").getAsString().split(",")[0]);
                }
                res.add(row);
            }
            index++;
        }
        return res;
    }

    private JsonObject find(String collection, String id) {
        for (JsonElement e : data.getAsJsonArray(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject item, String... fields) {
        if (item == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, item.get(f));
        }
        return out;
    }

    private static JsonObject matchInfo(JsonObject match) {
        JsonObject out = pick(match, "title", "descs", "matchintroducelist");
        if (out != null) {
            out.add("imgidpath", match.get("imgpath"));
        }
        return out;
    }

    private JsonObject stadiumInfo(String id) {
        JsonObject item = find("venues", id);
        if (item == null) {
            item = find("schools", id);
        }
        if (item == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("stadiuminfo", pick(item, "name", "score", "address", "periphery", "stadiumdesc", "busroute", "imgpath"));
        return out;
    }

    private static String newsPage(JsonObject item) {
        String title = escape(item.get("title").getAsString());
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + escape(item.get("createtime").getAsString()) + "</p><p>"
                + escape(item.get("body").getAsString()) + "</p></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // A small solid-colour PNG whose colour follows from the image name, so images differ.
    private static byte[] png(String name) throws IOException {
        float hue = Math.floorMod(name.hashCode() * 37, 360) / 360f;
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.5f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void sendJson(HttpExchange ex, JsonElement res) throws IOException {
        JsonObject body = new JsonObject();
        body.add("res", res == null ? JsonNull.INSTANCE : res);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
