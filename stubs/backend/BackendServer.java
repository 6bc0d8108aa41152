// Stand-in for the app's backend (not available): answers every endpoint the app calls from the items in
// data.json, adding the URLs and sample texts that follow from an item's id and position.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String HOST = "http://203.0.113.10:8001/";
    private static final String[] STREETS = "黄海路 新港路 中心大道 学府路 滨河路 友谊路 南京路 解放路".split(" ");
    private static final String[] SPORTS = "羽毛球 篮球 足球 网球 乒乓球 游泳 排球 健身".split(" ");
    // Collections with addresses, in the order of their first ones along the sequence.
    private static final List<String> ADDRESSED = List.of("venues", "matches", "societies", "schools", "teamsports");
    // Endpoint -> collection(s) and answer fields: of a page of rows, or of the item of the requested id.
    private static final Map<String, String> LISTS = Map.of(
            "/appgetmatchListnew.rest", "matches id title imgpath address",
            "/appgetstadiumlist1_3_9.rest", "venues id name address imgpath",
            "/getappschoollist2.rest", "schools id name address imgpath",
            "/getappteamsportlist1_3_9.rest", "teamsports id title address imgpath",
            "/getappsocietylist.rest", "societies id name address imgpath",
            "/getappsportroomlist.rest", "videos linkurl title sportname imgpath",
            "/getappnewslist.rest", "news id title content imgpath createtime");
    private static final Map<String, String> DETAILS = Map.of(
            "/appgetmatchinfo4.rest", "matches title descs matchintroducelist imgidpath",
            "/getappsocietymaininfo.rest", "societies imgpath name address descs peoplenum clubnum stadiumnum betweenYM",
            "/getappteamsportuserreportinfo.rest", "teamsports teamleadername address createtime sporttime descs phone usernum",
            "/appgetstadiuminfonew3.rest", "venues,schools stadiuminfo");

    public static HttpServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            JsonObject data = JsonParser.parseString(Files.readString(
                    Path.of(System.getProperty("backend.data", "stubs/backend/data.json")))).getAsJsonObject();
            for (String coll : data.keySet()) {
                JsonArray items = data.getAsJsonArray(coll);
                for (int i = 0; i < items.size(); i++) {
                    complete(coll, i, items.get(i).getAsJsonObject());
                }
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ex -> handle(data, ex));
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

    // Adds to the i-th item of a collection the fields (lenient JSON) the data leaves out.
    private static void complete(String coll, int i, JsonObject o) {
        String id = o.get("id").getAsString(), img = HOST + "img/" + id, sport = SPORTS[i % 8];
        boolean venue = coll.equals("venues");
        int k = ADDRESSED.indexOf(coll) + i;
        String more = switch (coll) {
            case "venues", "schools" -> ",score:'%s',busroute:'%d路公交',periphery:'%s',stadiumdesc:'%s'"
                    .formatted(venue ? 3.5 + i % 4 * .5 : 4 + i % 3 * .5, i + (venue ? 5 : 30),
                            venue ? "近地铁" : "周末开放", venue ? 4 + i % 6 + "片场地" : sport + "场");
            case "matches" -> ",imgidpath:'%s.png',descs:'全区%s比赛。',matchintroducelist:[{descs:'提前签到。'}]"
                    .formatted(img, sport);
            case "societies" -> ",descs:'推广%s运动。',peoplenum:%d,clubnum:%d,stadiumnum:%d,betweenYM:{timestr:'%d',unit:'年'}"
                    .formatted(sport, 80 + 15 * i, 2 + i % 5, 1 + i % 4, 1 + i % 9);
            case "teamsports" -> ",descs:'%s，水平不限。',createtime:'2024-06-%02d 09:00',sporttime:'2024-06-%02d 18:00',"
                    .formatted(sport, i + 1, i + 8) + "phone:'138%08d',usernum:%d".formatted(i + 1, 10 + 2 * i);
            case "videos" -> ",linkurl:'%svideo/%s.mp4',sportname:'%s'".formatted(HOST, id.substring(1), sport);
            case "news" -> { // dated by the round in its title (第N轮), its page tells the title's topic
                String[] title = o.get("title").getAsString().split("第|轮");
                yield ",content:'%snews/%s.html',createtime:'2024-05-%02d',body:'%s。'"
                        .formatted(HOST, id, Integer.valueOf(title[1]), title[2]);
            }
            default -> "";
        };
        String address = k < i ? "" : ",address:'" + STREETS[k % 8] + (1 + 7 * k) % 90 + "号'";
        JsonParser.parseString("{imgpath:'" + img + ".png'" + more + address + "}").getAsJsonObject().asMap()
                .forEach(o.asMap()::putIfAbsent);
        if (venue || coll.equals("schools")) { // its detail shows two images
            JsonObject info = pick(o, "- name score address periphery stadiumdesc busroute imgpath".split(" "));
            info.addProperty("imgpath", img + ".png," + img + "b.png");
            o.add("stadiuminfo", info);
        }
    }

    private static void handle(JsonObject data, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), route = LISTS.getOrDefault(path, DETAILS.get(path));
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        try {
            JsonObject news = path.matches("/news/\\d+\\.html") ? find(data, path.replaceAll("\\D", ""), "news") : null;
            if (route != null) {
                String[] f = route.split(" ");
                JsonElement res = DETAILS.containsKey(path) ? pick(find(data, q.get("id"), f[0]), f) : page(data, q, f);
                send(ex, 200, "application/json; charset=utf-8", "{\"res\":" + res + "}");
            } else if (news != null) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><meta charset=\"utf-8\"><title>%1$s</title>"
                        + "<h3>%1$s</h3><p>%2$s</p><p>%3$s</p>").formatted(news.get("title").getAsString(),
                        news.get("createtime").getAsString(), news.get("body").getAsString()));
            } else if (path.matches("/img/\\w+\\.png")) {
                // a solid colour following from the image name, so images differ
                String name = path.substring(5, path.length() - 4);
                BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
                var g = image.getGraphics();
                g.setColor(new Color(Color.HSBtoRGB(Math.floorMod(name.hashCode() * 37, 360) / 360f, 0.5f, 0.85f)));
                g.fillRect(0, 0, 160, 120);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain; charset=utf-8", "bad number");
        }
    }

    // Page pageNumber (from 1) of collection f[0] (news of the requested ctype), as rows of the fields f[1..].
    private static JsonArray page(JsonObject data, Map<String, String> q, String[] f) {
        int n = Integer.parseInt(q.getOrDefault("pageNumber", "1")), c = Integer.parseInt(q.getOrDefault("pageCount", "10"));
        String ctype = q.get("ctype");
        JsonArray res = new JsonArray();
        data.getAsJsonArray(f[0]).asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> ctype == null || !o.has("ctype") || o.get("ctype").getAsString().equals(ctype))
                .skip(n < 1 || c < 1 ? Long.MAX_VALUE : (long) (n - 1) * c).limit(Math.max(c, 0))
                .map(o -> pick(o, f)).forEach(res::add);
        return res;
    }

    private static JsonObject find(JsonObject data, String id, String colls) {
        return Arrays.stream(colls.split(",")).flatMap(c -> data.getAsJsonArray(c).asList().stream())
                .map(JsonElement::getAsJsonObject).filter(o -> o.get("id").getAsString().equals(id))
                .findFirst().orElse(null);
    }

    // The item's fields f[1..], or null for no item.
    private static JsonObject pick(JsonObject item, String[] f) {
        if (item == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        for (int i = 1; i < f.length; i++) {
            out.add(f[i], item.get(f[i]));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] b ? b : body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
