package standins;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's own server (the Syrino API), which can't be had here. Serves only the
 * endpoints the app calls, on localhost, keeping what it is sent in memory: a follow or block
 * changes the member it returns (and GET members/{id}); reports and hidden posts are kept. It
 * serves the network, opens sessions for social accounts (an unknown account signs up as a new
 * non-member) and answers for a session's user, their activity indicators and whether their
 * membership is paid up; searches what it holds, pages hashtags and serves spaces.
 * Run alone: java standins.AppServer [port].
 */
public class AppServer
{
    private static final Pattern PATH = Pattern.compile("/(members|posts)/(\\d+)(?:/(follow|block|reports|blacklist))?");

    public final Map<Long, JsonObject> members = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<Long, String> hiddenPosts = new HashMap<>();
    public final JsonObject network = new JsonObject();
    /** Users by the social token they sign in with; "membership_valid" says whether the membership is paid up. */
    public final Map<String, JsonObject> accounts = new HashMap<>();
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** The signed-in member's new-activity indicators, one per space. */
    public final List<JsonObject> indicators = new ArrayList<>();
    /** What search finds: each has a type, title, "created_at" and relevance "score"; a space page has a "space_tag" {id}. */
    public final List<JsonObject> searchables = new ArrayList<>();
    public final List<String> hashtags = new ArrayList<>();
    /** Push tokens registered, by the session's user id. */
    public final Map<Long, String> devices = new HashMap<>();
    public final Map<Long, JsonObject> spaces = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public AppServer(int port) throws IOException
    {
        network.addProperty("name", "Test Network");
        network.addProperty("paid_membership", false);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url()
    {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop()
    {
        server.stop(0);
    }

    public synchronized JsonObject member(long id)
    {
        return members.computeIfAbsent(id, key -> {
            JsonObject member = new JsonObject();
            member.addProperty("id", key);
            member.addProperty("is_following", false);
            member.addProperty("is_blocked", false);
            return member;
        });
    }

    /** Adds a user who signs in with socialToken. */
    public synchronized JsonObject account(String socialToken, String name, boolean member, boolean membershipValid)
    {
        JsonObject user = new JsonObject();
        user.addProperty("id", accounts.size() + 1);
        user.addProperty("name", name);
        user.addProperty("is_member", member);
        user.addProperty("membership_valid", membershipValid);
        accounts.put(socialToken, user);
        return user;
    }

    /** The network, sign-in and session endpoints; false when the path is none of them. */
    private boolean handleSession(HttpExchange exchange, String route) throws IOException
    {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
        switch (route)
        {
            case "GET /network":
                answer(exchange, 200, network.toString());
                return true;
            case "POST /auth/social":
                String token = body(exchange).get("token").getAsString();
                JsonObject account = accounts.containsKey(token) ? accounts.get(token) : account(token, null, false, false);
                String session = "session-" + (sessions.size() + 1);
                sessions.put(session, account);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", session);
                answer.add("user", account);
                answer(exchange, 200, answer.toString());
                return true;
            case "POST /me/devices":
                if (user == null) { answer(exchange, 401, "{\"message\":\"Not signed in\"}"); return true; }
                devices.put(user.get("id").getAsLong(), body(exchange).get("push_token").getAsString());
                answer(exchange, 200, "{}");
                return true;
            case "GET /me/indicators":
                answer(exchange, user == null ? 401 : 200, user == null ? "{}" : gson.toJson(indicators));
                return true;
            case "GET /search":
                String query = param(exchange, "q").toLowerCase(java.util.Locale.ROOT);
                String sort = param(exchange, "sort");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject item : searchables)
                {
                    if (item.get("title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(query)) { found.add(item); }
                }
                found.sort(java.util.Comparator.comparingDouble(item -> sort.equals("relevance") ? -item.get("score").getAsDouble()
                        : (sort.equals("newest") ? -1 : 1) * item.get("created_at").getAsDouble()));
                answer(exchange, 200, gson.toJson(found));
                return true;
            case "GET /hashtags":
                int page = Integer.parseInt(param(exchange, "page"));
                answer(exchange, 200, gson.toJson(hashtags.subList(Math.min(hashtags.size(), (page - 1) * 10), Math.min(hashtags.size(), page * 10))));
                return true;
            case "GET /me":
            case "GET /me/membership":
                if (user == null) { answer(exchange, 401, "{\"message\":\"Not signed in\"}"); return true; }
                answer(exchange, 200, route.endsWith("me") ? user.toString()
                        : "{\"valid\":" + user.get("membership_valid").getAsBoolean() + "}");
                return true;
            default:
                Matcher space = Pattern.compile("GET /spaces/(\\d+)").matcher(route);
                if (!space.matches()) { return false; }
                JsonObject spaceFound = spaces.get(Long.parseLong(space.group(1)));
                answer(exchange, spaceFound == null ? 404 : 200, spaceFound == null ? "{\"message\":\"No such space\"}" : spaceFound.toString());
                return true;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException
    {
        if (handleSession(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath())) { return; }
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        if (!path.matches()) { answer(exchange, 404, "{}"); return; }
        long id = Long.parseLong(path.group(2));
        String action = path.group(1) + "/" + path.group(3);
        switch (method + " " + action)
        {
            case "GET members/null":
                answer(exchange, 200, member(id).toString());
                return;
            case "POST members/follow":
            case "DELETE members/follow":
                member(id).addProperty("is_following", method.equals("POST"));
                answer(exchange, 200, member(id).toString());
                return;
            case "POST members/block":
            case "DELETE members/block":
                member(id).addProperty("is_blocked", method.equals("POST"));
                if (method.equals("POST")) { member(id).addProperty("is_following", false); }
                answer(exchange, 200, member(id).toString());
                return;
            case "POST members/reports":
                JsonObject report = body(exchange);
                report.addProperty("member_id", id);
                report.addProperty("id", reports.size() + 1);
                reports.add(report);
                answer(exchange, 201, report.toString());
                return;
            case "POST posts/blacklist":
                hiddenPosts.put(id, body(exchange).get("type").getAsString());
                answer(exchange, 200, "{\"post_id\":" + id + "}");
                return;
            default:
                answer(exchange, 404, "{}");
        }
    }

    private static String param(HttpExchange exchange, String name)
    {
        for (String pair : exchange.getRequestURI().getQuery().split("&"))
        {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) { return java.net.URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8); }
        }
        return "";
    }

    private JsonObject body(HttpExchange exchange)
    {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    static void answer(HttpExchange exchange, int code, String json) throws IOException
    {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws IOException
    {
        System.out.println("App server stand-in at " + new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }
}
