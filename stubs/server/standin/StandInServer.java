/*
 * Stand-in for the organisation's server (not the real service): a small HTTP server on the JDK's
 * com.sun.net.httpserver that serves the endpoints of ApiService, HleApiService and DownloadApiService,
 * the xAPI statement and state endpoints, the state sync and the sign-in page. Every answer comes from
 * the JSON files of a data folder (stubs/server/data) and from what the app sent since the start; it
 * keeps that state in memory. "{base}" in a data file becomes this server's own URL.
 * Run alone: java -cp <test classes and gson> standin.StandInServer <port> <dataDir>
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** One answer: status, content type and body (null for none). */
    record Reply(int code, String type, byte[] body, Map<String, String> headers) {
        static Reply json(int code, JsonElement e) {
            return new Reply(code, "application/json", GSON.toJson(e).getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
        }
        static Reply status(int code) {
            return new Reply(code, "text/plain", new byte[0], new LinkedHashMap<>());
        }
    }

    /** A request as the handlers see it. */
    record Req(String method, String path, Map<String, String> query, byte[] body, HttpExchange ex, Matcher m) {
        JsonElement json() {
            return body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        String g(int i) {
            return URLDecoder.decode(m.group(i), StandardCharsets.UTF_8);
        }
    }

    interface Handler {
        Reply handle(Req r) throws IOException;
    }

    record Route(String method, Pattern pattern, boolean open, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Path dataDir;
    private final HttpServer http;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    /** The data files as loaded, then changed by what the app sends. */
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> likes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> states = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> scormMaps = new ConcurrentHashMap<>();
    private final JsonArray statements = new JsonArray();
    private final JsonArray devices = new JsonArray();
    private final JsonArray answers = new JsonArray();
    private final Map<String, String> contacts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    public StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (var files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".json")) {
                    // "{media}": stream links on the same server under another host name, as a content host apart
                    // from the API's (whose links the app moves to its content host, AppUtils.rewriteHost).
                    String text = Files.readString(f).replace("{base}", base)
                            .replace("{media}", "http://localhost:" + http.getAddress().getPort());
                    data.put(name.substring(0, name.length() - 5), JsonParser.parseString(text));
                }
            }
        }
        routes();
        http.createContext("/", this::serve);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The URL the app takes as its server base URL. */
    public String baseUrl() {
        return base;
    }

    /** The server's current state of one data file (for tests and runs to look at). */
    public JsonElement state(String name) {
        return data.get(name);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(Integer.parseInt(args[0]), Paths.get(args[1])).start();
        System.out.println("stand-in server at " + s.baseUrl());
    }

    private void route(String method, String regex, boolean open, Handler h) {
        routes.add(new Route(method, Pattern.compile("/" + regex), open, h));
    }

    private JsonObject obj(String name) {
        return data.get(name).getAsJsonObject();
    }

    private JsonArray arr(String file, String key) {
        return obj(file).getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static Reply found(JsonElement e) {
        return e == null ? Reply.status(404) : Reply.json(200, e);
    }

    private Reply setStatus(JsonArray list, String id, JsonElement body) {
        JsonObject item = find(list, "id", id);
        if (item == null) return Reply.status(404);
        item.add("status", body.getAsJsonObject().get("status"));
        return Reply.status(200);
    }

    private void routes() {
        // Sign-in: the page, and the form post that redirects to the app with a token issued here.
        route("GET", "signin", true, r -> {
            String page = Files.readString(dataDir.resolve("signin.html"))
                    .replace("{returnUrl}", r.query().getOrDefault("returnUrl", "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"));
            return new Reply(200, "text/html", page.getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
        });
        route("POST", "signin", true, r -> {
            Map<String, String> form = parseQuery(new String(r.body(), StandardCharsets.UTF_8));
            JsonObject user = obj("user");
            if (!user.get("userName").getAsString().equals(form.get("username"))
                    || !obj("credentials").get(form.get("username")).getAsString().equals(form.get("password"))) {
                return Reply.status(403);
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            String target = form.getOrDefault("returnUrl", "");
            Reply reply = Reply.status(302);
            reply.headers().put("Location", target + (target.contains("?") ? "&" : "?") + "token=" + token);
            return reply;
        });

        // Organisation, user and settings.
        route("GET", "user/organisationprofiles/([^/]+)", true, r -> {
            if (!obj("organisation").get("code").getAsString().equalsIgnoreCase(r.g(1))) return Reply.status(404);
            // The sign-in page learns where to send the app back to from the returnUrl the app gives here.
            JsonObject profile = obj("organisation").getAsJsonObject("profile").deepCopy();
            JsonObject method = profile.getAsJsonObject("authenticationMethod");
            method.addProperty("LoginUrl", method.get("LoginUrl").getAsString() + "?returnUrl=" + encode(r.query().getOrDefault("returnUrl", "")));
            return Reply.json(200, profile);
        });
        route("GET", "hle/organisation/settings", true, r -> Reply.json(200, data.get("settings")));
        route("GET", "user/profile", false, r -> Reply.json(200, data.get("user")));
        route("PUT", "user/Profile/extrafieldsvalue", false, r -> {
            JsonArray fields = obj("user").getAsJsonArray("userExtraFields");
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject field = find(fields, "name", e.getAsJsonObject().get("name").getAsString());
                if (field == null) fields.add(e);
                else field.add("value", e.getAsJsonObject().get("value"));
            }
            return Reply.status(200);
        });
        route("PUT", "user/profile/photo-profile/([^/]+)", false, r -> {
            obj("user").addProperty("profileImageName", r.g(1));
            return Reply.status(200);
        });
        route("POST", "hle/ecoservice/Profile/profile-image", false, r -> {
            String name = UUID.randomUUID() + ".jpg";
            photos.put(name, firstPart(r));
            JsonObject o = new JsonObject();
            o.addProperty("imageName", name);
            o.addProperty("resizedImageName", name);
            return Reply.json(200, o);
        });
        route("POST", "user/userdevice", false, r -> {
            devices.add(r.json());
            return Reply.status(200);
        });
        route("GET", "hle/ecoservice/UserConsent", false, r -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : data.get("consents").getAsJsonArray()) {
                if (!e.getAsJsonObject().has("accepted")) open.add(e);
            }
            return Reply.json(200, open);
        });
        route("PUT", "hle/ecoservice/UserConsent/(\\d+)/(true|false)", false, r -> {
            JsonObject c = find(data.get("consents").getAsJsonArray(), "id", r.g(1));
            if (c == null) return Reply.status(404);
            c.addProperty("accepted", Boolean.parseBoolean(r.g(2)));
            return Reply.status(200);
        });

        // Catalogue, titles, folders, resources, statuses, locks, search and content files.
        route("GET", "hle/catalogue/catalogues", false, r -> Reply.json(200, data.get("catalogue")));
        route("GET", "hle/catalogue/catalogues/tag", false, r -> found(find(arr("catalogue", "tags"), "name", r.query().getOrDefault("tagName", ""))));
        route("GET", "(?:hle/catalogue/catalogues/tag|catalogue/Tags)/([^/]+)", false, r -> found(find(arr("catalogue", "tags"), "id", r.g(1))));
        route("GET", "(?:hle/catalogue/catalogues/title|catalogue/titles)/([^/]+)", false, r -> found(find(arr("catalogue", "titles"), "id", r.g(1))));
        route("GET", "hle/catalogue/resources/([^/]+)", false, r -> {
            for (JsonElement t : arr("catalogue", "titles")) {
                JsonObject res = find(t.getAsJsonObject().getAsJsonObject("content").getAsJsonArray("resources"), "resourceId", r.g(1));
                if (res != null) return Reply.json(200, res);
            }
            return Reply.status(404);
        });
        route("GET", "hle/ecoservice/TitleMapping/([^/]+)/?", false, r -> {
            JsonObject t = find(arr("catalogue", "titles"), "id", r.g(1));
            return t == null ? Reply.status(404) : Reply.json(200, t.get("mapping"));
        });
        route("GET", "report/completionstatus(?:/diff)?", false, r -> Reply.json(200, data.get("statuses")));
        route("GET", "hle/ecoservice/Badges/title/lock", false, r -> Reply.json(200, lockedTitles()));
        route("POST", "hle/catalogue/catalogues/search", false, this::search);
        route("GET", "content/([^/]+)", true, r -> file(r.g(1), "application/octet-stream"));
        // The content host (AppUtils.rewriteHost moves resource links there): a resource's content, its binary file.
        route("GET", "contentstream/titles/hle/catalogue/resources/([^/]+)", true, r -> {
            for (JsonElement t : arr("catalogue", "titles")) {
                JsonObject res = find(t.getAsJsonObject().getAsJsonObject("content").getAsJsonArray("resources"), "resourceId", r.g(1));
                if (res == null) continue;
                String name = res.getAsJsonObject("links").get("binary").getAsString().replaceAll(".*/", "");
                String type = Files.probeContentType(dataDir.resolve("content").resolve(name));
                return file(name, type == null ? "application/octet-stream" : type);
            }
            return Reply.status(404);
        });

        // Likes, badges, awards and certificates, home screen.
        route("GET", "hle/ecoservice/Like/([^/]+)", false, r -> Reply.json(200, like(r.g(1))));
        route("POST", "hle/ecoservice/Like/([^/]+)", false, r -> setLike(r.g(1), true));
        route("DELETE", "hle/ecoservice/Like/([^/]+)", false, r -> setLike(r.g(1), false));
        route("GET", "hle/ecoservice/Badges/title/([^/]+)", false, r -> {
            JsonObject t = find(arr("catalogue", "titles"), "id", r.g(1));
            return t == null ? Reply.status(404) : Reply.json(200, t.get("badgeImages"));
        });
        route("GET", "hle/ecoservice/Awards", false, r -> Reply.json(200, data.get("awards")));
        route("GET", "hle/ecoservice/Awards/(\\d+)/certificate", false, r -> found(find(arr("awards", "certificates"), "awardId", r.g(1))));
        route("GET", "report/Certificates", false, r -> {
            JsonArray done = new JsonArray();
            for (JsonElement a : arr("awards", "awards")) {
                JsonObject award = a.getAsJsonObject();
                if (award.get("completed").getAsBoolean()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", award.get("id").getAsString());
                    c.add("name", award.get("name"));
                    c.add("dateCreated", award.get("dateCompleted"));
                    done.add(c);
                }
            }
            return Reply.json(200, done);
        });
        // A completed award's certificate as the PDF the certificate view opens (content/certificate-<awardId>.pdf).
        route("GET", "hle/ecoservice/UserAward/certificate/(\\d+)", false, r -> file("certificate-" + r.g(1) + ".pdf", "application/pdf"));
        route("GET", "hle/ecoservice/HomeScreen", false, r -> Reply.json(200, data.get("homescreen")));

        // Files the app builds links to: the avatar uploaded last, a badge's certificate, a completed award's
        // certificate from the profile (report/Certificates ids are award ids), badge and title images.
        route("GET", "nxfiles/profile-image", false, r -> {
            JsonElement name = obj("user").get("profileImageName");
            byte[] photo = name == null || name.isJsonNull() ? null : photos.get(name.getAsString());
            return photo == null ? Reply.status(404) : new Reply(200, "image/jpeg", photo, new LinkedHashMap<>());
        });
        route("GET", "hle/ecoservice/Badges/Certificate/(\\d+)", false, r -> file("badge-certificate-" + r.g(1) + ".pdf", "application/pdf"));
        route("GET", "report/Certificates/nxut/(\\d+)/document", false, r -> file("certificate-" + r.g(1) + ".pdf", "application/pdf"));
        // The file's folder (filepath) is the server's own; the stand-in keeps every file in content/.
        route("GET", "nxfiles/File", true, r -> file(r.query().getOrDefault("filename", ""), "image/png"));
        route("GET", "nxfiles/imagesets/([^/]+)/images/bestmatch", false, r -> file(r.g(1) + ".png", "image/png"));

        // Playlists.
        route("GET", "hle/ecoservice/playlist", false, r -> Reply.json(200, arr("playlists", "playlists")));
        route("GET", "hle/ecoservice/playlist/title/([^/]+)", false, r -> {
            JsonArray with = new JsonArray();
            for (JsonElement p : arr("playlists", "playlists")) {
                if (find(p.getAsJsonObject().getAsJsonArray("titles"), "id", r.g(1)) != null) with.add(p);
            }
            return Reply.json(200, with);
        });
        route("GET", "hle/ecoservice/playlist/(\\d+)/titles", false, r -> {
            JsonObject p = find(arr("playlists", "playlists"), "id", r.g(1));
            if (p == null) return Reply.status(404);
            JsonObject o = new JsonObject();
            o.add("titles", p.get("titles"));
            return Reply.json(200, o);
        });
        route("GET", "hle/ecoservice/playlist/details/(\\d+)/?", false, r -> found(find(arr("playlists", "playlists"), "id", r.g(1))));
        route("POST", "hle/ecoservice/playlist", false, r -> {
            JsonObject in = r.json().getAsJsonObject();
            JsonArray list = arr("playlists", "playlists");
            if (find(list, "name", in.get("name").getAsString()) != null) return Reply.status(409);
            int id = 1;
            for (JsonElement p : list) id = Math.max(id, p.getAsJsonObject().get("id").getAsInt() + 1);
            JsonObject user = obj("user");
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.add("name", in.get("name"));
            p.addProperty("description", in.has("description") ? in.get("description").getAsString() : "");
            p.addProperty("type", "self");
            p.add("contributorFirstName", user.get("firstName"));
            p.add("contributorLastName", user.get("lastName"));
            p.add("titles", new JsonArray());
            list.add(p);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            return Reply.json(201, o);
        });
        route("PUT", "hle/ecoservice/playlist", false, r -> {
            JsonObject in = r.json().getAsJsonObject();
            JsonObject p = find(arr("playlists", "playlists"), "id", in.get("id").getAsString());
            if (p == null) return Reply.status(404);
            JsonObject same = find(arr("playlists", "playlists"), "name", in.get("name").getAsString());
            if (same != null && same != p) return Reply.status(409);
            p.add("name", in.get("name"));
            p.addProperty("description", in.has("description") ? in.get("description").getAsString() : "");
            return Reply.status(200);
        });
        route("DELETE", "hle/ecoservice/playlist/(\\d+)", false, r ->
                arr("playlists", "playlists").remove(find(arr("playlists", "playlists"), "id", r.g(1))) ? Reply.status(200) : Reply.status(404));
        route("POST", "hle/ecoservice/playlist/(\\d+)/title/([^/]+)", false, r -> {
            JsonObject p = find(arr("playlists", "playlists"), "id", r.g(1));
            JsonObject t = find(arr("catalogue", "titles"), "id", r.g(2));
            if (p == null || t == null) return Reply.status(404);
            if (find(p.getAsJsonArray("titles"), "id", r.g(2)) == null) {
                JsonObject item = new JsonObject();
                item.add("id", t.get("id"));
                item.add("type", t.getAsJsonObject("mapping").get("contentType"));
                p.getAsJsonArray("titles").add(item);
            }
            return Reply.status(200);
        });
        route("DELETE", "hle/ecoservice/playlist/title", false, r -> {
            JsonObject in = r.json().getAsJsonObject();
            JsonObject p = find(arr("playlists", "playlists"), "id", in.get("playlistId").getAsString());
            if (p == null) return Reply.status(404);
            return p.getAsJsonArray("titles").remove(find(p.getAsJsonArray("titles"), "id", in.get("titleId").getAsString()))
                    ? Reply.status(200) : Reply.status(404);
        });

        // Events.
        route("GET", "hle/ecoservice/ContributorEvent/Events", false, r -> Reply.json(200, arr("events", "events")));
        // The organisation's own (corporate) events, apart from the trainers': an event has one id on the server.
        route("GET", "hle/ecoservice/Events", false, r -> {
            JsonObject o = new JsonObject();
            o.add("events", arr("events", "corporate"));
            return Reply.json(200, o);
        });
        route("GET", "hle/ecoservice/ContributorEvent/(\\d+)", false, r -> found(find(arr("events", "events"), "id", r.g(1))));
        route("GET", "hle/ecoservice/ContributorEvent/title/(\\d+)/learner-titles", false, r -> {
            JsonObject e = find(arr("events", "events"), "id", r.g(1));
            if (e == null) return Reply.status(404);
            JsonObject o = new JsonObject();
            o.add("titles", e.get("titles"));
            return Reply.json(200, o);
        });
        route("GET", "hle/ecoservice/ContributorEvent/quad/participants/(\\d+)", false, r -> {
            JsonObject e = find(arr("events", "events"), "id", r.g(1));
            return e == null ? Reply.status(404) : Reply.json(200, e.get("participants"));
        });

        // Notifications and trainer requests.
        route("GET", "hle/notification/UserNotification", false, r -> {
            JsonArray list = arr("notifications", "notifications");
            JsonObject o = new JsonObject();
            o.add("notifications", list);
            o.addProperty("limit", list.size());
            o.addProperty("offset", 0);
            o.addProperty("total", list.size());
            return Reply.json(200, o);
        });
        route("GET", "hle/notification/UserNotification/events", false, r -> Reply.json(200, arr("notifications", "eventNotifications")));
        route("PUT", "hle/notification/UserNotification/status", false, r -> {
            // All at once the app sends the status's code (1 notified, 2 viewed, 3 acknowledged); none moves back.
            List<String> order = List.of("notified", "viewed", "acknowledged");
            String code = r.json().getAsJsonObject().get("status").getAsString();
            String to = code.matches("[123]") ? order.get(Integer.parseInt(code) - 1) : code;
            for (JsonElement n : arr("notifications", "notifications")) {
                if (order.indexOf(n.getAsJsonObject().get("status").getAsString()) < order.indexOf(to)) n.getAsJsonObject().addProperty("status", to);
            }
            return Reply.status(200);
        });
        route("PUT", "hle/notification/UserNotification/(\\d+)/status", false, r -> {
            Reply reply = setStatus(arr("notifications", "notifications"), r.g(1), r.json());
            return reply.code() == 404 ? setStatus(arr("notifications", "eventNotifications"), r.g(1), r.json()) : reply;
        });
        route("GET", "hle/notification/UserNotificationRequest/([^/]+)", false, r -> found(find(arr("notifications", "requests"), "id", r.g(1))));
        route("PUT", "hle/notification/UserNotificationRequest/([^/]+)/status", false, r -> setStatus(arr("notifications", "requests"), r.g(1), r.json()));
        route("PUT", "hle/ecoservice/Contact/([^/]+)/status", false, r -> {
            contacts.put(r.g(1), r.json().getAsJsonObject().get("status").getAsString());
            return Reply.status(200);
        });

        // Questionnaire and insights.
        route("GET", "hle/ecoservice/Questionnaire", false, r -> Reply.json(200, obj("questionnaire").get("questionnaire")));
        // Insights are due until answered: once attempted, the answer holds no questions.
        route("GET", "hle/ecoservice/Insights", false, r -> {
            JsonObject insights = obj("questionnaire").getAsJsonObject("insights").deepCopy();
            if (insights.get("questionnaireAttempted").getAsBoolean()) insights.add("questions", new JsonArray());
            return Reply.json(200, insights);
        });
        route("POST", "hle/ecoservice/Questionnaire/answers", false, r -> {
            answers.add(r.json());
            String which = r.json().getAsJsonObject().get("type").getAsInt() == 2 ? "insights" : "questionnaire";
            obj("questionnaire").getAsJsonObject(which).addProperty("questionnaireAttempted", true);
            obj("user").addProperty("questionnaireAttempted", true);
            return Reply.status(200);
        });

        // Questionnaire answers as the app posted them, for tests to read back.
        route("GET", "hle/ecoservice/Questionnaire/answers", false, r -> Reply.json(200, answers));

        // State sync and the xAPI LRS.
        route("POST", "statesync/xapi/states", false, this::syncStates);
        route("POST", "statesync/xapi/scorm", false, r -> {
            JsonObject in = r.json().getAsJsonObject();
            for (JsonElement m : in.getAsJsonArray("scormMaps")) {
                scormMaps.put(m.getAsJsonObject().get("activityId").getAsString(), m);
            }
            in.addProperty("lastSynchronized", Instant.now().toString());
            return Reply.json(200, in);
        });
        route("GET", "statesync/xapi/scorm", false, r -> {
            String activity = r.query().getOrDefault("activityId", "");
            JsonElement maps = scormMaps.get(activity);
            if (maps != null) return Reply.json(200, maps);
            JsonObject o = new JsonObject();
            o.addProperty("activityId", activity);
            o.add("maps", new JsonArray());
            return Reply.json(200, o);
        });
        // Each statement is appended even when one with the same id is already stored, and no
        // timestamp or authority is filled in. An xAPI LRS instead keeps the stored statement
        // under an id, answering 409 when a different one arrives, and sets timestamp and
        // authority when they are absent. No answer here carries an X-Experience-API-Version
        // header, though an LRS sends it on every response.
        route("(?:PUT|POST)", "lrs/statements", true, r -> {
            JsonElement in = r.json();
            JsonArray ids = new JsonArray();
            for (JsonElement s : in.isJsonArray() ? in.getAsJsonArray() : single(in)) {
                JsonObject st = s.getAsJsonObject();
                // A PUT without a statementId parameter gets a random id here, whereas an xAPI LRS
                // rejects such a PUT with 400 because the parameter is required for PUT.
                if (!st.has("id")) st.addProperty("id", r.query().getOrDefault("statementId", UUID.randomUUID().toString()));
                st.addProperty("stored", Instant.now().toString());
                synchronized (statements) {
                    statements.add(st);
                }
                ids.add(st.get("id"));
            }
            return r.method().equals("PUT") ? Reply.status(204) : Reply.json(200, ids);
        });
        // Every query parameter is ignored here. The answer holds all statements stored since the
        // start, in arrival order, with no "more" link. An xAPI LRS filters by the parameters and
        // pages through "more", and for statementId it answers with that one statement alone.
        route("GET", "lrs/statements", true, r -> {
            JsonObject o = new JsonObject();
            synchronized (statements) {
                o.add("statements", statements.deepCopy());
            }
            return Reply.json(200, o);
        });
        route("(?:GET|PUT|POST|DELETE)", "lrs/activities/state", true, r -> {
            Map<String, String> q = r.query();
            // The key uses the agent JSON as sent, re-serialised, so the same agent written with
            // other properties or another property order reaches another state; an xAPI LRS
            // matches agents by their identifier (mbox, account and so on). A request without
            // stateId makes a key whose stateId part is the text null. An LRS instead lists the
            // state ids on such a GET, or deletes all of the activity's states for that agent on
            // such a DELETE.
            String key = stateKey(q.get("activityId"), GSON.toJson(JsonParser.parseString(q.get("agent"))), q.get("stateId"), q.get("registration"));
            switch (r.method()) {
                case "GET":
                    JsonObject st = states.get(key);
                    return st == null ? Reply.status(404) : new Reply(200, st.get("contentType").getAsString(),
                            java.util.Base64.getMimeDecoder().decode(st.get("content").getAsString()), new LinkedHashMap<>());
                case "DELETE":
                    states.remove(key);
                    return Reply.status(204);
                // POST stores the body just as PUT does and replaces any earlier document, whereas
                // for two JSON documents an xAPI LRS merges the posted object's top-level
                // properties into the stored one.
                default:
                    JsonObject s = new JsonObject();
                    s.addProperty("activityId", q.get("activityId"));
                    s.addProperty("stateId", q.get("stateId"));
                    s.addProperty("registration", q.get("registration"));
                    s.addProperty("contentType", String.valueOf(r.ex().getRequestHeaders().getFirst("Content-Type")));
                    s.addProperty("content", java.util.Base64.getEncoder().encodeToString(r.body()));
                    s.addProperty("lastUpdated", Instant.now().toString());
                    states.put(key, s);
                    return Reply.status(204);
            }
        });
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private JsonObject like(String titleId) {
        return likes.computeIfAbsent(titleId, id -> {
            JsonObject l = new JsonObject();
            l.addProperty("like-count", 0);
            l.addProperty("liked", false);
            return l;
        });
    }

    private Reply setLike(String titleId, boolean liked) {
        if (find(arr("catalogue", "titles"), "id", titleId) == null) return Reply.status(404);
        JsonObject l = like(titleId);
        if (l.get("liked").getAsBoolean() != liked) {
            l.addProperty("liked", liked);
            l.addProperty("like-count", l.get("like-count").getAsInt() + (liked ? 1 : -1));
        }
        return Reply.status(200);
    }

    /** A title is locked by the organisation ("locked" in the data) or while one of its prerequisites (in any of its folders) is not completed. */
    private JsonObject lockedTitles() {
        JsonArray locked = new JsonArray();
        for (JsonElement t : arr("catalogue", "titles")) {
            JsonObject title = t.getAsJsonObject();
            boolean isLocked = title.has("locked") && title.get("locked").getAsBoolean();
            for (JsonElement parent : title.getAsJsonArray("tags")) {
                for (JsonElement pre : parent.getAsJsonObject().getAsJsonArray("prerequisites")) {
                    JsonObject status = find(data.get("statuses").getAsJsonArray(), "titleId", pre.getAsString());
                    isLocked |= status == null || !"completed".equals(status.get("status").getAsString());
                }
            }
            if (isLocked) locked.add(title.get("id"));
        }
        JsonObject o = new JsonObject();
        o.add("titles", locked);
        return o;
    }

    /** A file of the data folder's content/, or 404. */
    private Reply file(String name, String type) throws IOException {
        Path f = dataDir.resolve("content").resolve(name).normalize();
        if (!f.startsWith(dataDir.resolve("content")) || !Files.isRegularFile(f)) return Reply.status(404);
        return new Reply(200, type, Files.readAllBytes(f), new LinkedHashMap<>());
    }

    /** The content of a multipart/form-data body's first part (the whole body when not multipart). */
    private static byte[] firstPart(Req r) {
        String type = String.valueOf(r.ex().getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return r.body();
        String body = new String(r.body(), StandardCharsets.ISO_8859_1); // one char a byte, so indexes match
        int start = body.indexOf("\r\n\r\n") + 4;
        int end = body.indexOf("\r\n--" + type.substring(b + 9), start);
        return java.util.Arrays.copyOfRange(r.body(), start, end);
    }

    /** Titles whose name or description holds the keyword, of the asked content types, sorted and paged. */
    private Reply search(Req r) {
        String keyword = r.query().getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        JsonObject in = r.json().getAsJsonObject();
        List<String> types = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray("contentTypes")) types.add(e.getAsString());
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement t : arr("catalogue", "titles")) {
            JsonObject title = t.getAsJsonObject();
            String text = (title.get("title").getAsString() + " " + title.get("description").getAsString()).toLowerCase(Locale.ROOT);
            String type = title.getAsJsonObject("mapping").get("type").getAsString();
            if (text.contains(keyword) && (types.isEmpty() || types.contains(type))) hits.add(title);
        }
        hits.sort((a, b) -> a.get("title").getAsString().compareToIgnoreCase(b.get("title").getAsString()));
        String sort = in.has("sotring") ? in.get("sotring").getAsString().toLowerCase(Locale.ROOT) : "";
        if (sort.contains("desc")) java.util.Collections.reverse(hits);
        int offset = in.getAsJsonObject("paging").get("offset").getAsInt();
        int limit = in.getAsJsonObject("paging").get("limit").getAsInt();
        JsonArray page = new JsonArray();
        for (JsonObject title : hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size()))) {
            JsonObject o = new JsonObject();
            o.add("id", title.get("id"));
            o.add("description", title.get("description"));
            page.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", hits.size());
        o.add("titles", page);
        return Reply.json(200, o);
    }

    /** One key for a state document, whether the LRS route or the state sync wrote it. */
    private static String stateKey(String activityId, String agent, String stateId, String registration) {
        return activityId + "|" + agent + "|" + stateId + "|" + (registration == null ? "" : registration);
    }

    private static String registration(JsonObject state) {
        return state.has("registration") && !state.get("registration").isJsonNull() ? state.get("registration").getAsString() : null;
    }

    /**
     * Takes the states the app changed and deleted, applies them here, and answers with the states
     * it just took (without content), those changed here since the app's last sync and the new sync time.
     */
    private Reply syncStates(Req r) {
        JsonObject in = r.json().getAsJsonObject();
        String since = in.has("lastSynchronized") && !in.get("lastSynchronized").isJsonNull() ? in.get("lastSynchronized").getAsString() : "";
        String agent = GSON.toJson(in.get("agent"));
        List<String> sent = new ArrayList<>();
        JsonArray changed = new JsonArray();
        for (JsonElement e : in.getAsJsonArray("statesChanged")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String key = stateKey(s.get("activityId").getAsString(), agent, s.get("stateId").getAsString(), registration(s));
            s.addProperty("lastUpdated", Instant.now().toString());
            states.put(key, s);
            sent.add(key);
            // The app marks a state synced when the answer lists it; listed without content, it keeps its own.
            JsonObject taken = new JsonObject();
            for (String field : List.of("activityId", "stateId", "registration", "lastUpdated")) taken.add(field, s.get(field));
            changed.add(taken);
        }
        for (JsonElement e : in.getAsJsonArray("statesDeleted")) {
            JsonObject s = e.getAsJsonObject();
            states.remove(stateKey(s.get("activityId").getAsString(), agent, s.get("stateId").getAsString(), registration(s)));
        }
        for (Map.Entry<String, JsonObject> s : states.entrySet()) {
            if (s.getKey().contains("|" + agent + "|") && !sent.contains(s.getKey())
                    && s.getValue().get("lastUpdated").getAsString().compareTo(since) > 0) {
                changed.add(s.getValue());
            }
        }
        in.add("statesChanged", changed);
        in.add("statesDeleted", new JsonArray());
        in.add("statesError", new JsonArray());
        in.addProperty("lastSynchronized", Instant.now().toString());
        return Reply.json(200, in);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Reply reply = null;
            for (Route route : routes) {
                Matcher m = route.pattern().matcher(path);
                if (!ex.getRequestMethod().matches(route.method()) || !m.matches()) continue;
                if (!route.open() && !authorized(ex)) {
                    reply = Reply.status(401);
                } else {
                    reply = route.handler().handle(new Req(ex.getRequestMethod(), path, query, body, ex, m));
                }
                break;
            }
            if (reply == null) reply = Reply.status(404);
            send(ex, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, Reply.status(400));
        }
    }

    private boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] body = reply.body();
        int code = reply.code();
        ex.getResponseHeaders().set("Content-Type", reply.type());
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (code == 200 && ex.getRequestMethod().equals("GET")) {
            String eTag = "\"" + sha1(body) + "\"";
            ex.getResponseHeaders().set("ETag", eTag);
            if (eTag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                code = 304;
                body = new byte[0];
            }
        }
        boolean empty = body.length == 0 || code == 304 || code == 204;
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The form encoding of a value, for links and tests. */
    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
