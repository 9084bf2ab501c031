/*
 * Stand-in for the app's web service, which can't be had: the API under BuildConfig.END_POINT
 * (<server>WebServiceNew/api/) and the Warehouse addresses (music files, images, notice images).
 * Plain JDK HTTP server plus Gson, seeded from seed.json beside this file (images and a short WAV there
 * too); it keeps accounts, view counts, event joins, chats, invoices and subscriptions in memory.
 *
 * In-process: start() starts one server per class loader on a free port of 127.0.0.1 and sets the System
 * property "arco.server" to its base URL. Robolectric may load this class again in its sandbox loader;
 * that copy has no server yet, so it starts its own on a new port and overwrites the property. The app's
 * BuildConfig, loaded in the sandbox after the test called start(), then talks to the server whose
 * store the test reads (store(), views(), account()) and whose calls it can make unavailable (unavailable()).
 * reset() reloads the seed.
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=server.StandInServer -Dexec.args=8080
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    private static final String W = "WebApplication/Warehouse/";
    private static final int PAGE = 5;
    private static final Gson GSON = new Gson();
    private static final String NEW_ACCOUNT = "{IsPrimium:false,UserPoint:0,Coin:'0',NumMyMusic:'0',NumHistory:'0',"
            + "NumMyFavorite:'0',Username:'',Password:'',FirstName:'',LastName:'',Email:'',Phone:'',FacebookId:'',ProfilePicture:'purple'}";
    /** What each *View call counts: store key and id field. */
    private static final Map<String, String> ITEMS = Map.of("Music", "songs MusicId", "Album", "albums AlbumId",
            "Event", "events EventId", "New", "news NewId", "Streem", "streams StreamId", "Playlist", "playlists PlayListId");

    private static HttpServer server;
    private static String base;
    private static JsonObject db;
    private static Map<String, byte[]> uploads;
    private static LocalDate today;
    private static int popup, pictures;
    private static final Set<String> unavailable = new HashSet<>();

    /** A refusal that needs a non-2xx status. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized String start() {
        if (server == null) {
            reset();
            server = open(0);
            // The dispatcher thread inherits daemon status, so an in-process server never holds the JVM.
            Thread t = new Thread(server::start);
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("arco.server", base);
        return base;
    }

    public static void main(String[] args) {
        synchronized (StandInServer.class) {
            reset();
            server = open(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
            server.start();
        }
        System.out.println(base);
    }

    public static synchronized void reset() {
        db = GSON.fromJson(new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), UTF_8), JsonObject.class);
        today = LocalDate.now();
        uploads = new HashMap<>();
        popup = pictures = 0;
        unavailable.clear();
        for (JsonObject a : list("accounts")) {
            fill(a, GSON.fromJson(NEW_ACCOUNT, JsonObject.class));
        }
        for (JsonObject s : list("songs")) {
            String file = s.get("MusicName").getAsString() + ".wav", id = String.format("%03d", s.get("MusicId").getAsInt());
            fill(s, GSON.fromJson("{MusicLenght:'0:01',IsFree:false,RingtoneTrue:'1901" + id + "',RingtoneAIS:'1902" + id
                    + "',RingtoneDtac:'1903" + id + "'}", JsonObject.class));
            s.addProperty("MusicFileName", file);
            s.addProperty("MusicFullLink", W + "Music/File/" + URLEncoder.encode(file, UTF_8).replace("+", "%20"));
            s.add("MusicDemoLink", s.get("MusicFullLink"));
        }
        JsonObject chats = db.remove("chats").getAsJsonObject();
        for (String k : new String[]{"chats", "joins", "registrations", "invoices", "subscriptions", "tokens"}) {
            db.add(k, new JsonArray());
        }
        db.add("views", new JsonObject());
        for (Map.Entry<String, JsonElement> e : chats.entrySet()) {
            JsonArray lines = e.getValue().getAsJsonArray();
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i).getAsString();
                chat(Integer.parseInt(e.getKey()), line.substring(2), line.startsWith("u:"), LocalDateTime.now().minusHours(lines.size() - i));
            }
        }
    }

    /** Until reset(), these API calls are answered 503 Service Unavailable, as in maintenance. */
    public static synchronized void unavailable(String... calls) {
        unavailable.addAll(List.of(calls));
    }

    /** A deep copy of the whole store: the seed catalogue plus what the calls recorded. */
    public static synchronized JsonObject store() {
        return db.deepCopy();
    }

    /** How often the *View call of this kind (Music, Album, Event, New, Streem, Playlist) counted this item. */
    public static synchronized int views(String kind, int id) {
        JsonElement n = db.getAsJsonObject("views").get(kind + ":" + id);
        return n == null ? 0 : n.getAsInt();
    }

    /** A copy of the account with this username, or null. */
    public static synchronized JsonObject account(String username) {
        JsonObject a = find("accounts", "Username", username);
        return a == null ? null : a.deepCopy();
    }

    private static HttpServer open(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StandInServer::handle);
            base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange x) throws IOException {
        int code = 200;
        String type = "image/png";
        byte[] out;
        synchronized (StandInServer.class) {
            String path = x.getRequestURI().getRawPath().substring(1), host = x.getRequestHeaders().getFirst("Host");
            try {
                if (path.startsWith("WebServiceNew/api/")) {
                    if (unavailable.contains(path.substring(18))) {
                        throw new Fail(503, "Service unavailable");
                    }
                    JsonElement r = api(path.substring(18), x.getRequestMethod(), params(x)).deepCopy();
                    urls(r, host == null ? base : "http://" + host + "/");
                    type = "application/json; charset=utf-8";
                    out = GSON.toJson(r).getBytes(UTF_8);
                } else if (path.startsWith(W + "Music/File/")) {
                    // A path, not a form: '+' is a plus sign, as a web server reads it.
                    get("songs", "MusicFileName", URLDecoder.decode(path.substring(W.length() + 11).replace("+", "%2B"), UTF_8));
                    type = "audio/wav";
                    out = resource("tone.wav");
                } else if (path.startsWith(W + "Image/") || path.startsWith(W + "NoticImage/")) {
                    String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
                    out = uploads.containsKey(name) ? uploads.get(name) : name.matches("[a-z]+") ? resource(name + ".png") : null;
                    if (out == null) {
                        throw new Fail(404, "No image " + name);
                    }
                } else {
                    throw new Fail(404, "Not found");
                }
            } catch (RuntimeException e) {
                code = e instanceof Fail ? ((Fail) e).code : 400;
                JsonObject r = status(false, String.valueOf(e.getMessage()));
                r.addProperty("ErrCode", code);
                type = "application/json; charset=utf-8";
                out = GSON.toJson(r).getBytes(UTF_8);
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static JsonElement api(String name, String method, Map<String, String> p) {
        JsonObject r = status(true, ""), a = user(p);
        List<JsonObject> items;
        switch (name) {
            case "UserLogin":
                a = find("accounts", "Username", p.get("Username"));
                if (a == null || !a.get("Password").getAsString().equals(p.get("Password"))) {
                    return status(false, "Wrong username or password");
                }
                return fill(a.deepCopy(), r);
            case "UserRegister":
                if (blank(p.get("Username")) || blank(p.get("Password"))) {
                    throw new Fail(400, "Username and password are required");
                }
                if (find("accounts", "Username", p.get("Username")) != null) {
                    return status(false, "Username " + p.get("Username") + " is taken");
                }
                return fill(account(p, "Username", "Password", "FirstName", "LastName", "Email").deepCopy(), r);
            case "FacebookLogin":
                if (blank(p.get("FacebookId"))) {
                    throw new Fail(400, "FacebookId is required");
                }
                a = find("accounts", "FacebookId", p.get("FacebookId"));
                if (a == null) {
                    p.put("Username", "fb" + p.get("FacebookId"));
                    a = account(p, "Username", "FacebookId", "ProfilePicture", "FirstName", "LastName", "Email");
                }
                return fill(a.deepCopy(), r);
            case "UserEdit":
                if (a == null || blank(p.get("FirstName")) || blank(p.get("LastName")) || blank(p.get("Email"))) {
                    return status(false, a == null ? "Unknown user" : "First name, last name and email are required");
                }
                for (String k : new String[]{"FirstName", "LastName", "Email", "Phone"}) {
                    a.addProperty(k, p.getOrDefault(k, ""));
                }
                if (!blank(p.get("file"))) {
                    String picture = "user" + a.get("UserId").getAsInt() + "x" + ++pictures;
                    uploads.put(picture, p.get("file").getBytes(ISO_8859_1));
                    a.addProperty("ProfilePicture", picture);
                }
                return fill(a.deepCopy(), r);
            case "RegisToken":
                return record("tokens", p, r);
            case "MainArco":
                items = list("songs");
                items.sort(Comparator.comparing((JsonObject s) -> s.get("MusicReleased").getAsString()).reversed());
                r.addProperty("IsPrimium", premium(a));
                r.add("MainBanner", db.get("banners"));
                r.add("BannerAds", db.get("ads"));
                // The live row: the streams of the type the live screen opens on (the middle one),
                // so that a tile's position picks the same stream there.
                JsonArray types = db.getAsJsonArray("streamTypes");
                r.add("Stream", json(where("streams", "TypeId", types.get(types.size() / 2).getAsJsonObject().get("TypeId").getAsString()).stream()));
                r.add("NewMusic", json(page(items, 1, 6)));
                r.add("PopularMusic", json(page(popular(items), 1, PAGE)));
                r.add("PlayList", json(list("playlists").stream().map(StandInServer::playlist)));
                return r;
            case "MusicList":
                if (find("types", "TypeId", p.get("TypeId")) == null) {
                    return status(false, "Unknown music type");
                }
                items = where("songs", "TypeId", p.get("TypeId"));
                r.addProperty("IsPrimium", premium(a));
                r.add("Music", json(page(popular(items), 1, 1)));
                r.add("BannerAds", db.get("ads"));
                r.add("Album", json(where("albums", "TypeId", p.get("TypeId")).stream().map(l -> pick(l, "AlbumId", "AlbumName", "AlbumImage"))));
                r.add("MusicList", json(page(items, num(p, "PageNumber"), PAGE)));
                return r;
            case "FreeDownload":
                items = where("songs", "IsFree", "true");
                r.add("Music", json(page(items, num(p, "PageNumber"), PAGE)));
                r.add("Popular", json(page(popular(items), num(p, "PageNumber"), PAGE)));
                return r;
            case "NewList":
                r.add("NewList", json(page(list("news"), num(p, "PageNumber"), PAGE).map(StandInServer::news)));
                return r;
            case "News":
                return news(get("news", "NewId", p.get("Id")));
            case "Event":
                return event(get("events", "EventId", p.get("Id")));
            case "Music":
                return get("songs", "MusicId", p.get("Id"));
            case "EventList":
                int month = num(p, "Month"), ahead = month - today.getMonthValue();
                if (month < 1 || month > 12) {
                    return status(false, "Unknown month");
                }
                YearMonth ym = YearMonth.of(today.getYear() + (ahead > 6 ? -1 : ahead < -6 ? 1 : 0), month);
                JsonArray days = new JsonArray();
                for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                    JsonObject day = new JsonObject();
                    day.addProperty("Day", String.valueOf(d));
                    day.addProperty("FullDay", date(ym.atDay(d), "EEE"));
                    day.addProperty("FullDate", date(ym.atDay(d), "EEEE d MMMM yyyy"));
                    days.add(day);
                }
                r.add("AllDay", days);
                r.add("EventList", json(list("events").stream().filter(e -> YearMonth.from(day(e)).equals(ym))
                        .sorted(Comparator.comparing(StandInServer::day)).map(StandInServer::event)));
                return r;
            case "Album":
                a = find("albums", "AlbumId", p.get("AlbumId"));
                if (a == null) {
                    return status(false, "Unknown album");
                }
                r.add("Album", pick(a, "AlbumId", "AlbumName", "AlbumImage"));
                r.add("MusicList", songs(a));
                return r;
            case "ThemePlaylist":
                a = find("playlists", "PlayListId", p.get("PlayListId"));
                return a == null ? status(false, "Unknown playlist") : playlist(a);
            case "PlayList":
                JsonArray groups = new JsonArray();
                list("playlists").stream().collect(Collectors.groupingBy(l -> l.get("Category").getAsString(), LinkedHashMap::new,
                        Collectors.toList())).forEach((c, l) -> {
                            JsonObject g = new JsonObject();
                            g.addProperty("PlayListName", c);
                            g.add("PlayListData", json(l.stream().map(StandInServer::playlist)));
                            groups.add(g);
                        });
                r.add("PlayList", groups);
                return r;
            case "MusicTypeList":
            case "StreamTypeList":
                r.add("TypeList", db.get(name.startsWith("Music") ? "types" : "streamTypes"));
                return r;
            case "StreamList":
                if (find("streamTypes", "TypeId", p.get("TypeId")) == null) {
                    return status(false, "Unknown stream type");
                }
                r.add("StreamList", json(where("streams", "TypeId", p.get("TypeId")).stream()));
                return r;
            case "Search":
                String key = p.getOrDefault("SraechKey", "").trim().toLowerCase(Locale.ROOT);
                r.add("MusicList", json(list("songs").stream().filter(s -> !key.isEmpty() && (s.get("MusicName").getAsString() + "\n"
                        + s.get("Artist").getAsString()).toLowerCase(Locale.ROOT).contains(key))));
                return r;
            case "getPopup":
                JsonArray popups = db.getAsJsonArray("popups");
                return fill(popups.get(popup++ % popups.size()).getAsJsonObject().deepCopy(), r);
            case "MusicView":
            case "AlbumView":
            case "EventView":
            case "NewView":
            case "StreemView":
            case "PlaylistView":
                String kind = name.substring(0, name.length() - 4), item = p.get("ItemId");
                if (find(ITEMS.get(kind).split(" ")[0], ITEMS.get(kind).split(" ")[1], item) == null) {
                    return status(false, "Unknown item");
                }
                db.getAsJsonObject("views").addProperty(kind + ":" + item, views(kind, num(p, "ItemId")) + 1);
                return r;
            case "JoinEvent":
            case "RegisEvent":
                JsonObject event = find("events", "EventId", p.get("EventId"));
                boolean join = name.equals("JoinEvent");
                String records = join ? "joins" : "registrations";
                if (event == null || (join ? a == null : blank(p.get("Name")) || blank(p.get("Tel")))) {
                    return status(false, event == null ? "Unknown event" : join ? "Please sign in to join events" : "Name and phone number are required");
                }
                for (JsonObject j : list(records)) {
                    if (j.get("EventId").getAsString().equals(p.get("EventId")) && j.get("UserId").getAsString().equals(p.get("UserId"))) {
                        return status(false, join ? "You have already joined this event" : "You have already registered for this event");
                    }
                }
                r.addProperty("ErrMessage", (join ? "You have joined " : "You are registered for ") + event.get("Title").getAsString() + ".");
                return record(records, p, r);
            case "PremiumList":
                r.addProperty("MyCoin", a == null ? "0" : a.get("Coin").getAsString());
                r.addProperty("IsPremium", premium(a));
                r.addProperty("Message", premium(a) ? "Premium is active" : "Subscribe to download any song and use My Music");
                r.add("PremiumList", db.get("premium"));
                return r;
            case "PremiumSubScript":
                if (method.equals("GET")) {
                    r.add("PackagePremiums", db.get("packages"));
                    return r;
                }
                if (a == null || find("packages", "PackageName", p.get("PackageName")) == null) {
                    return status(false, a == null ? "Unknown user" : "Unknown package");
                }
                a.addProperty("IsPrimium", true);
                r.addProperty("ErrMessage", "You have subscribed to " + find("packages", "PackageName", p.get("PackageName")).get("Title").getAsString() + ".");
                return record("subscriptions", p, r);
            case "Invoice":
                if (a == null || find("premium", "Id", p.get("PremiumId")) == null) {
                    return status(false, a == null ? "Unknown user" : "Unknown premium item");
                }
                p.put("InvoiceId", String.valueOf(db.getAsJsonArray("invoices").size() + 1));
                p.put("Date", LocalDateTime.now().toString());
                r.addProperty("InvoiceId", num(p, "InvoiceId"));
                r.addProperty("ErrMessage", "Invoice " + p.get("InvoiceId") + " is recorded for " + find("premium", "Id", p.get("PremiumId")).get("Title").getAsString() + ".");
                return record("invoices", p, r);
            case "chats":
                int userId = num(p, "UserId"), per = num(p, "PerPage") > 0 ? num(p, "PerPage") : 20, id = num(p, "Id");
                String mode = p.getOrDefault("Type", "");
                if (method.equals("POST")) {
                    if (blank(p.get("Message"))) {
                        return status(false, "Message is empty");
                    }
                    items = List.of(chat(userId, p.get("Message"), true, LocalDateTime.now()));
                } else {
                    // "" = the latest page, "prev" = the page just older than Id, "next" = the page just newer; oldest first.
                    items = list("chats").stream().filter(c -> c.get("UserId").getAsInt() == userId && (mode.equals("prev")
                            ? c.get("Id").getAsInt() < id : !mode.equals("next") || c.get("Id").getAsInt() > id)).collect(Collectors.toList());
                    int from = mode.equals("next") ? 0 : Math.max(0, items.size() - per);
                    items = items.subList(from, Math.min(items.size(), from + per));
                }
                for (JsonObject c : items) {
                    JsonObject u = find("accounts", "UserId", c.get("UserId").getAsString());
                    c.addProperty("UserImage", u == null ? "purple" : u.get("ProfilePicture").getAsString());
                    c.addProperty("AdminImage", "orange");
                }
                r.add("Chats", json(items.stream()));
                return r;
            default:
                throw new Fail(404, "Unknown call " + name);
        }
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("IsSuccess", ok);
        r.addProperty("ErrCode", ok ? 0 : 1);
        r.addProperty("ErrMessage", message);
        return r;
    }

    /** Adds to o every member of from that o lacks; returns o. */
    private static JsonObject fill(JsonObject o, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!o.has(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.add(k, o.get(k));
        }
        return r;
    }

    private static JsonArray json(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static List<JsonObject> list(String key) {
        return db.getAsJsonArray(key).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** The items of the store list key whose field, as text, equals value. */
    private static List<JsonObject> where(String key, String field, String value) {
        return list(key).stream().filter(o -> o.has(field) && o.get(field).getAsString().equals(value)).collect(Collectors.toList());
    }

    private static JsonObject find(String key, String field, String value) {
        List<JsonObject> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The item, or a 404 for the calls that answer a bare entity. */
    private static JsonObject get(String key, String field, String value) {
        JsonObject o = find(key, field, value);
        if (o == null) {
            throw new Fail(404, "No item " + value);
        }
        return o;
    }

    private static JsonObject user(Map<String, String> p) {
        return num(p, "UserId") > 0 ? find("accounts", "UserId", p.get("UserId")) : null;
    }

    private static boolean premium(JsonObject account) {
        return account != null && account.get("IsPrimium").getAsBoolean();
    }

    private static JsonObject account(Map<String, String> p, String... fields) {
        JsonObject a = GSON.fromJson(NEW_ACCOUNT, JsonObject.class);
        a.addProperty("UserId", list("accounts").stream().mapToInt(o -> o.get("UserId").getAsInt()).max().orElse(0) + 1);
        for (String f : fields) {
            a.addProperty(f, p.getOrDefault(f, ""));
        }
        db.getAsJsonArray("accounts").add(a);
        return a;
    }

    /** Stores every posted field (as text); returns r. */
    private static JsonObject record(String key, Map<String, String> p, JsonObject r) {
        db.getAsJsonArray(key).add(GSON.toJsonTree(p));
        return r;
    }

    private static JsonObject chat(int userId, String message, boolean isUser, LocalDateTime time) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", db.getAsJsonArray("chats").size() + 1);
        c.addProperty("Message", message);
        c.addProperty("IsUser", isUser);
        c.addProperty("UserId", userId);
        c.addProperty("Datetime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        db.getAsJsonArray("chats").add(c);
        return c;
    }

    private static JsonArray songs(JsonObject o) {
        return json(o.getAsJsonArray("Songs").asList().stream().map(id -> find("songs", "MusicId", id.getAsString())));
    }

    /** Most viewed first (MusicView counts), then by id. */
    private static List<JsonObject> popular(List<JsonObject> songs) {
        return songs.stream().sorted(Comparator.comparing((JsonObject s) -> -views("Music", s.get("MusicId").getAsInt()))
                .thenComparing(s -> s.get("MusicId").getAsInt())).collect(Collectors.toList());
    }

    private static Stream<JsonObject> page(List<JsonObject> l, int page, int size) {
        return l.stream().skip((long) (Math.max(page, 1) - 1) * size).limit(size);
    }

    private static JsonObject playlist(JsonObject l) {
        JsonObject r = fill(pick(l, "PlayListId", "PlayListName", "PlayListImage"), status(true, ""));
        r.add("MusicList", songs(l));
        return r;
    }

    private static JsonObject news(JsonObject n) {
        JsonObject r = pick(n, "NewId", "NewTitle", "NewDetail", "NewImage");
        r.addProperty("NewDate", date(day(n), "d MMM yyyy"));
        r.add("Music", songs(n));
        return r;
    }

    private static JsonObject event(JsonObject e) {
        JsonObject r = pick(e, "EventId", "Poster", "Title", "Banner", "EventTime", "Location", "Detail");
        r.addProperty("DateNow", date(day(e), "EEEE d MMMM yyyy"));
        r.addProperty("EventDay", String.valueOf(day(e).getDayOfMonth()));
        r.addProperty("Link", "arco://open/event," + e.get("EventId").getAsInt());
        r.add("Music", songs(e));
        return r;
    }

    private static LocalDate day(JsonObject o) {
        return today.plusDays(o.get("Day").getAsInt());
    }

    private static String date(LocalDate d, String pattern) {
        return d.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    /** Stored image names and relative links become addresses on this server. */
    private static void urls(JsonElement e, String b) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                urls(c, b);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String k = m.getKey(), v = m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : null;
                if (v == null || v.isEmpty() || v.contains(":")) {
                    urls(m.getValue(), b);
                } else if (k.endsWith("Link")) {
                    m.setValue(new JsonPrimitive(b + v));
                } else if (k.endsWith("Image") || k.matches("Poster|Banner|Imageios|ProfilePicture")) {
                    m.setValue(new JsonPrimitive(b + W + "Image/" + v + ".png"));
                }
            }
        }
    }

    /** Query, form or multipart fields; a multipart file part is kept as ISO-8859-1 text of its bytes. */
    private static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = x.getRequestHeaders().getFirst("Content-Type"), body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
        if (type != null && type.startsWith("multipart/")) {
            for (String part : body.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (m.find()) {
                    String v = part.substring(h + 4, part.length() - 2);
                    p.put(m.group(1), m.group(1).equals("file") ? v : new String(v.getBytes(ISO_8859_1), UTF_8));
                }
            }
            body = "";
        }
        String query = x.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return p;
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(p.getOrDefault(key, "0").trim());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static byte[] resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
