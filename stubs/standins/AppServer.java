// STAND-IN for the app's own API server, in memory on localhost (described below the imports).
package standins;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * changes the member it returns (and GET members/{id}); reports and hidden posts are kept.
 * Conversations and their messages are kept too; a sent message is triggered as a "new_message"
 * event on the conversation's channel of the Pusher stand-in, when one is set (a thread reply also
 * as "message_reply" on its root's); a first message (POST conversations) creates a conversation
 * with its members, found again by GET conversations/members. Tests remove messages and type as
 * other members (removeMessage, typing), and GET members lists the members (for a members tab, those of its space and segment, in the tab's order).
 * Payments: bundles are served as put into {@link #bundles}; the signed-in member (users/me: the account of
 * the session last opened or used, with the profile saved) holds
 * what {@link #acquired} names. No store or card is behind it, so buying is answered unpaid
 * (402) and never completes: only a test's own call to {@link #setPaid} makes the member hold a bundle.
 * The badges a member holds per custom field are put in {@link #badges} and served by GET
 * members/{id}/badges.
 * It serves the network, opens sessions for social accounts (an unknown account signs up as a new
 * non-member) and answers for a session's user, their activity indicators and whether their
 * membership is paid up; searches what it holds (within a space when asked), pages hashtags and serves spaces and announcements.
 * Videos (in {@link #videos}, the latest last) are served with where the member left off; a
 * hosted one's file (stubs/standins/sample.mp4) only through a signed streaming URI handed out by
 * GET videos/{id}/stream, and the progress sent is kept in {@link #videoProgress}.
 * Video uploads: POST videos/upload_grants opens an upload at the Kaltura stand-in ({@link #kaltura})
 * and grants it, and POST videos/assets stores a finished one as a video asset ({@link #videoAssets}).
 * Posts written in the composer are kept in {@link #posts} (created with a new id and the signed-in member
 * as creator, listed in their space with new activity there, or saved over the one they edit); the members who answered a poll's choice publicly, in {@link #pollAnswerers};
 * the comments on posts in {@link #comments}, which a comment sent adds to, a delete takes from and a cheer counts up.
 * The signed-in member's account can be deactivated or deleted ({@link #accountClosed}), and their
 * connected wallets are listed from {@link #wallets}.
 * Run alone: java standins.AppServer [port [kalturaPort [pusherPort]]] (8080, 8083, 8082).
 */
public class AppServer
{
    private static final Pattern PATH = Pattern.compile("/(members|posts|bundles|purchased_bundles|spaces)/(\\d+)(?:/(follow|block|reports|blacklist|tax|purchases|badges|event_instances|associations|notifications|join))?");

    public final Map<Long, JsonObject> members = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<Long, String> hiddenPosts = new HashMap<>();
    public final Map<Long, JsonObject> conversations = new java.util.LinkedHashMap<>();
    /** How many messages each conversation has been given, removed ones too, so that a message id is never used twice. */
    private final Map<Long, Integer> messageCounts = new HashMap<>();
    public PusherServer pusher;
    public final Map<Long, JsonObject> bundles = new HashMap<>();
    /** Bundle id to the subscription it is held with (JsonNull for a one-time purchase). */
    public final Map<Long, JsonElement> acquired = new HashMap<>();
    public final JsonObject network = new JsonObject();
    /** What GET network answers with: anything but 200 fails the boot (426: the app is too old to be served). */
    public int networkStatus = 200;
    /** Announcements by id: {"id", "title", "text", "creator": member}. */
    public final Map<Long, JsonObject> announcements = new HashMap<>();
    public final JsonObject customer = new JsonObject();
    /** By "memberId/customFieldId": {"space_name": ..., "badges": [{"title", "description", "image_url", "member_count"}]}. */
    public final Map<String, JsonObject> badges = new HashMap<>();
    /** A member's event instances, in order, by member id; each has an "index" that GET members/{id}/event_instances pages after. */
    public final Map<Long, List<JsonObject>> memberEvents = new HashMap<>();
    /** Users by the social token they sign in with; "membership_valid" says whether the membership is paid up. */
    public final Map<String, JsonObject> accounts = new HashMap<>();
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** The account of the session opened or used last: users/me answers for it (id 1 before any). */
    private JsonObject signedIn;
    /** The signed-in member's new-activity indicators, one per space. */
    public final List<JsonObject> indicators = new ArrayList<>();
    /**
     * What search finds: each has a type, title, "created_at" and relevance "score", and what its row shows: a space page
     * a "space_tag" {id}; a "member_id" (answered with the member held), a "poll", "post" or "space" object; an event page
     * its "description", "image_url", "support_text"...; any a "tag_type" {name, color} for its kind's badge.
     */
    public final List<JsonObject> searchables = new ArrayList<>();
    public final List<String> hashtags = new ArrayList<>();
    /** The places the network's members are in, for the profile's location picker. */
    public final List<String> locations = new ArrayList<>();
    /** Push tokens registered, by the session's user id. */
    public final Map<Long, String> devices = new HashMap<>();
    public final Map<Long, JsonObject> spaces = new HashMap<>();
    /** By live event id: its attendees {"id", "name"}, served 10 to a page. */
    public final Map<Long, List<JsonObject>> liveAttendees = new HashMap<>();
    /** By post id: where it was moved, {"space_id", "notify"}. */
    public final Map<Long, JsonObject> movedPosts = new HashMap<>();
    /** Collections of flex spaces by id: {"name", "description", "spaces": [space...]}. */
    public final Map<Long, JsonObject> collections = new HashMap<>();
    /** The signed-in member's profile fields (first_name, location, segment_title...), as PUT users/me last saved them. */
    public final JsonObject profile = new JsonObject();
    /** The network's segments, {"id", "title"}, paged by GET segments and searched by title. */
    public final List<JsonObject> segments = new ArrayList<>();
    /** Members associated with a member, by "memberId/type" (1 those they follow, 2 their followers), ids into {@link #members}. */
    public final Map<String, List<Long>> associations = new HashMap<>();
    /** What GET me/about_me_questions answers with; none makes it fail (503), as the assistant does when down. */
    public final List<String> aboutMeQuestions = new ArrayList<>();
    /** Requests to join a space, as asked from its promo card. */
    public final List<JsonObject> spaceRequests = new ArrayList<>();
    /** The remote config (its "impression_data" times ad impressions), the feed's advertisement card, and the impression batches received. */
    public final JsonObject config = JsonParser.parseString("{\"impression_data\":{\"record_interval\":1000,\"hidden_percentage\":10,"
            + "\"visible_percentage\":10,\"transition_time\":2000}}").getAsJsonObject();
    public final JsonObject prompts = JsonParser.parseString("{\"id\":\"card-1\",\"prompts\":[{\"advertisement_id\":\"ad-1\",\"type\":\"advertisement\","
            + "\"title\":\"Meet the community\",\"text\":\"Join this week's live session\",\"call_to_action_text\":\"Join\","
            + "\"call_to_action_url\":\"https://example.com/live\",\"header_color\":\"#5B4CF0\"}]}").getAsJsonObject();
    public final List<JsonObject> impressions = new ArrayList<>();
    /** The welcome checklist's steps ("title", "done"). */
    public final JsonArray welcomeChecklist = JsonParser.parseString("[{\"title\":\"Add a profile photo\",\"done\":false},"
            + "{\"title\":\"Introduce yourself\",\"done\":false}]").getAsJsonArray();
    /** How the signed-in member's account was closed: "deactivated" or "deleted"; null while open. */
    public String accountClosed;
    /** The addresses of the crypto wallets the signed-in member connected. */
    public final List<String> wallets = new ArrayList<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public AppServer(int port) throws IOException
    {
        network.addProperty("name", "Test Network");
        network.addProperty("paid_membership", false);
        network.addProperty("segment_silo_name", "Team");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/conversations", this::handleConversations);
        server.createContext("/videos", this::handleVideos);
        server.createContext("/content", this::handleContent);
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

    /** The member now holds the bundle, as after a payment; subscription may be null. */
    public synchronized void setPaid(long bundleId, JsonObject subscription)
    {
        acquired.put(bundleId, subscription == null ? JsonNull.INSTANCE : subscription);
    }

    /** Puts member {@code id} in, or takes them out of, the list of those the signed-in member follows and their followers. */
    private void follow(long id, boolean on)
    {
        long me = signedIn == null ? 1 : signedIn.get("id").getAsLong();
        associate(me + "/1", id, on);
        associate(id + "/2", me, on);
    }

    private void associate(String key, long memberId, boolean on)
    {
        List<Long> ids = new ArrayList<>(associations.getOrDefault(key, List.of()));
        ids.remove(Long.valueOf(memberId));
        if (on) { ids.add(memberId); }
        associations.put(key, ids);
    }

    /** Member {@code id}'s record; the signed-in member's also carries their name and what users/me last saved. */
    private JsonObject memberRecord(long id)
    {
        JsonObject me = me();
        if (me.get("id").getAsLong() != id) { return member(id); }
        JsonObject found = member(id).deepCopy();
        if (me.has("name")) { found.add("first_name", me.get("name")); }
        profile.entrySet().forEach(entry -> found.add(entry.getKey(), entry.getValue()));
        return found;
    }

    private JsonObject me()
    {
        JsonObject me = signedIn == null ? new JsonObject() : signedIn.deepCopy();
        if (signedIn == null) { me.addProperty("id", 1); }
        JsonArray ids = new JsonArray();
        int subscriptions = 0;
        boolean apple = false;
        for (Map.Entry<Long, JsonElement> entry : acquired.entrySet())
        {
            ids.add(entry.getKey());
            if (!entry.getValue().isJsonNull()) { subscriptions++; apple |= entry.getValue().toString().contains("\"payment_provider\":\"apple\""); }
        }
        me.add("acquired_bundle_ids", ids);
        me.addProperty("subscription_count", subscriptions);
        me.addProperty("has_active_apple_subscription", apple);
        me.add("network", network);
        JsonArray quiet = new JsonArray();
        spaces.forEach((spaceId, space) -> { if (space.has("receive_notifications") && !space.get("receive_notifications").getAsBoolean()) quiet.add(spaceId); });
        me.add("notification_disabled_space_ids", quiet);
        if (me.has("name")) { me.add("first_name", me.get("name")); }
        profile.entrySet().forEach(entry -> me.add(entry.getKey(), entry.getValue()));
        return me;
    }

    /**
     * The held bundles that filter picks (subscriptions, upcoming charges, one_time, free, token_gated; nothing
     * held here is past, pending or other), ten a page by bundle id after after; subscriptions lists the subscription.
     */
    private String purchases(String filter, long after)
    {
        JsonArray items = new JsonArray();
        int more = 0;
        for (Map.Entry<Long, JsonElement> held : new java.util.TreeMap<>(acquired).tailMap(after, false).entrySet())
        {
            JsonObject bundle = bundles.get(held.getKey());
            if (bundle == null) { continue; }
            boolean sub = !held.getValue().isJsonNull(), free = true, token = false;
            for (JsonElement plan : bundle.getAsJsonArray("plans"))
            {
                JsonObject p = plan.getAsJsonObject();
                token |= p.has("is_token_gated") && p.get("is_token_gated").getAsBoolean();
                free &= p.get("amount").getAsLong() == 0 && !token;
            }
            boolean ending = sub && held.getValue().getAsJsonObject().has("cancel_at_period_end") && held.getValue().getAsJsonObject().get("cancel_at_period_end").getAsBoolean();
            boolean picked = switch (filter) {
                case "subscriptions" -> sub;
                case "upcoming" -> sub && !ending;
                case "one_time" -> !sub && !free && !token;
                case "free" -> free;
                case "token_gated" -> token;
                default -> false;
            };
            if (!picked) { continue; }
            if (items.size() == 10) { more++; continue; }
            JsonObject item = bundle.deepCopy();
            item.add("subscription", held.getValue());
            items.add(filter.equals("subscriptions") ? held.getValue() : item);
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("total_count_after", more);
        return list.toString();
    }

    /** Cancels a held subscription at its period end or takes that back; or asks to join a space. */
    private String toggle(long id, String action)
    {
        if (action.equals("requests"))
        {
            JsonObject request = new JsonObject();
            request.addProperty("space_id", id);
            request.addProperty("status", "pending");
            spaceRequests.add(request);
            if (spaces.containsKey(id)) { spaces.get(id).addProperty("has_pending_invite_request", true); }
            return request.toString();
        }
        JsonElement subscription = acquired.get(id);
        if (subscription == null || subscription.isJsonNull()) { return "{}"; }
        subscription.getAsJsonObject().addProperty("cancel_at_period_end", action.equals("cancel"));
        JsonObject bundle = bundles.get(id).deepCopy();
        bundle.add("subscription", subscription);
        return bundle.toString();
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
        if (user != null) { signedIn = user; }
        switch (route)
        {
            case "GET /config":
                answer(exchange, 200, config.toString());
                return true;
            case "GET /welcome_checklist":
                answer(exchange, 200, welcomeChecklist.toString());
                return true;
            case "GET /prompts":
                answer(exchange, 200, prompts.toString());
                return true;
            case "POST /analytics/impressions":
                impressions.add(body(exchange));
                answer(exchange, 200, "{}");
                return true;
            case "GET /network":
                answer(exchange, networkStatus, networkStatus == 200 ? network.toString() : "{\"message\":\"Network unavailable\"}");
                return true;
            case "POST /auth/social":
                String token = body(exchange).get("token").getAsString();
                JsonObject account = accounts.containsKey(token) ? accounts.get(token) : account(token, null, false, false);
                String session = "session-" + (sessions.size() + 1);
                sessions.put(session, account);
                signedIn = account;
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
                String sort = param(exchange, "sort"), scope = param(exchange, "space_id");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject item : searchables)
                {
                    if (!item.get("title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(query)) { continue; }
                    // A search scoped to a space finds only what is tagged with it.
                    if (!scope.isEmpty() && !(item.has("space_tag") && item.getAsJsonObject("space_tag").get("id").getAsString().equals(scope))) { continue; }
                    // A post the member hid is not found again.
                    if (item.has("post") && item.getAsJsonObject("post").has("id") && hiddenPosts.containsKey(item.getAsJsonObject("post").get("id").getAsLong())) { continue; }
                    JsonObject result = item.deepCopy();
                    // A member result carries the member as held now (blocked, followed...).
                    if (item.has("member_id")) { result.add("member", memberRecord(item.get("member_id").getAsLong())); }
                    // A space result carries whether the member joined it or asked to.
                    JsonObject space = item.has("space") ? spaces.get(item.getAsJsonObject("space").get("id").getAsLong()) : null;
                    for (String state : new String[] {"is_joined", "has_pending_invite_request"})
                    {
                        if (space != null && space.has(state)) { result.getAsJsonObject("space").add(state, space.get(state)); }
                    }
                    found.add(result);
                }
                found.sort(java.util.Comparator.comparingDouble(item -> sort.equals("relevance") ? -item.get("score").getAsDouble()
                        : (sort.equals("newest") ? -1 : 1) * item.get("created_at").getAsDouble()));
                answer(exchange, 200, gson.toJson(found));
                return true;
            case "GET /spaces":
                JsonArray spaceTags = new JsonArray();
                spaces.forEach((id, space) -> { JsonObject tag = new JsonObject(); tag.addProperty("id", id); tag.add("name", space.get("name")); spaceTags.add(tag); });
                answer(exchange, 200, spaceTags.toString());
                return true;
            case "GET /hashtags":
            case "GET /locations":
                int page = Integer.parseInt(param(exchange, "page"));
                List<String> names = route.endsWith("hashtags") ? hashtags : locations;
                answer(exchange, 200, gson.toJson(names.subList(Math.min(names.size(), (page - 1) * 10), Math.min(names.size(), page * 10))));
                return true;
            case "GET /me":
            case "GET /me/membership":
                if (user == null) { answer(exchange, 401, "{\"message\":\"Not signed in\"}"); return true; }
                answer(exchange, 200, route.endsWith("me") ? me().toString()
                        : "{\"valid\":" + user.get("membership_valid").getAsBoolean() + "}");
                return true;
            default:
                Matcher move = Pattern.compile("POST /posts/(\\d+)/move").matcher(route);
                if (move.matches()) {
                    JsonObject moved = body(exchange);
                    movedPosts.put(Long.parseLong(move.group(1)), moved);
                    // The post itself is then in the space it moved to.
                    JsonObject movedPost = this.posts.get(Long.parseLong(move.group(1)));
                    JsonObject into = spaces.get(moved.get("space_id").getAsLong());
                    if (movedPost != null) {
                        movedPost.add("space_id", moved.get("space_id")); JsonArray tags = new JsonArray(); if (into != null) tags.add(into);
                        // It stays a question.
                        if (movedPost.has("tags")) for (JsonElement kept : movedPost.getAsJsonArray("tags")) { if (kept.getAsJsonObject().has("type") && "Question".equals(kept.getAsJsonObject().get("type").getAsString())) tags.add(kept); }
                        movedPost.add("tags", tags);
                        // Search files it under the space it moved to.
                        JsonObject tag = new JsonObject(); tag.add("id", moved.get("space_id"));
                        for (JsonObject item : searchables) { if (item.get("post") == movedPost || item.get("poll") == movedPost) item.add("space_tag", tag); }
                    }
                    // The post leaves the space that lists it for the one it moves to.
                    for (JsonObject space : spaces.values()) {
                        if (!space.has("posts")) continue;
                        JsonArray posts = space.getAsJsonArray("posts");
                        for (int i = posts.size() - 1; i >= 0; i--) {
                            if (posts.get(i).getAsJsonObject().get("id").getAsString().equals(move.group(1))) {
                                JsonElement post = posts.remove(i);
                                JsonObject to = spaces.get(moved.get("space_id").getAsLong());
                                if (to != null) { if (!to.has("posts")) to.add("posts", new JsonArray()); to.getAsJsonArray("posts").add(post); }
                            }
                        }
                    }
                    answer(exchange, 200, "{}");
                    return true;
                }
                Matcher attendees = Pattern.compile("GET /events/(\\d+)/attendees").matcher(route);
                if (attendees.matches()) {
                    List<JsonObject> present = liveAttendees.getOrDefault(Long.parseLong(attendees.group(1)), new ArrayList<>());
                    int from = (Integer.parseInt(param(exchange, "page")) - 1) * 10;
                    answer(exchange, 200, gson.toJson(present.subList(Math.min(present.size(), from), Math.min(present.size(), from + 10))));
                    return true;
                }
                Matcher announcement = Pattern.compile("GET /announcements/(\\d+)").matcher(route);
                if (announcement.matches()) {
                    JsonObject announcementFound = announcements.get(Long.parseLong(announcement.group(1)));
                    answer(exchange, announcementFound == null ? 404 : 200, announcementFound == null ? "{\"message\":\"No such announcement\"}" : announcementFound.toString());
                    return true;
                }
                Matcher collection = Pattern.compile("GET /collections/(\\d+)").matcher(route);
                if (collection.matches()) {
                    JsonObject collectionFound = collections.get(Long.parseLong(collection.group(1)));
                    answer(exchange, collectionFound == null ? 404 : 200, collectionFound == null ? "{\"message\":\"No such collection\"}" : collectionFound.toString());
                    return true;
                }
                if (route.startsWith("DELETE /prompts/"))
                {
                    String ad = route.substring("DELETE /prompts/".length());
                    prompts.getAsJsonArray("prompts").asList().removeIf(p -> p.getAsJsonObject().get("advertisement_id").getAsString().equals(ad));
                    answer(exchange, 200, "{}");
                    return true;
                }
                Matcher space = Pattern.compile("GET /spaces/(\\d+)").matcher(route);
                if (!space.matches()) { return false; }
                long spaceId = Long.parseLong(space.group(1));
                // The network is a space too: its own tag (a post in no space) opens it.
                JsonObject spaceFound = spaceId == (network.has("id") ? network.get("id").getAsLong() : 0) ? network : spaces.get(spaceId);
                answer(exchange, spaceFound == null ? 404 : 200, spaceFound == null ? "{\"message\":\"No such space\"}" : spaceFound.toString());
                return true;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException
    {
        if (handleSession(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath())) { return; }
        String method = exchange.getRequestMethod();
        String fixed = method + " " + exchange.getRequestURI().getPath();
        if (fixed.equals("GET /users/me")) { answer(exchange, 200, me().toString()); return; }
        if (fixed.equals("PUT /users/me"))
        {
            body(exchange).entrySet().forEach(entry -> profile.add(entry.getKey(), entry.getValue()));
            // The member's private chat setting is read back as is_private_chat_enabled.
            if (profile.has("private_chat")) { profile.add("is_private_chat_enabled", profile.get("private_chat")); }
            // Here the name is the first name, as me() reads it.
            if (profile.has("first_name")) { profile.add("name", profile.get("first_name")); }
            answer(exchange, 200, me().toString());
            return;
        }
        if (fixed.equals("POST /users/me/deactivate") || fixed.equals("DELETE /users/me"))
        {
            accountClosed = method.equals("POST") ? "deactivated" : "deleted";
            answer(exchange, 200, "{}");
            return;
        }
        if (fixed.equals("GET /users/me/wallets")) { answer(exchange, 200, gson.toJson(wallets)); return; }
        if (fixed.equals("GET /segments"))
        {
            String query = param(exchange, "query").toLowerCase(java.util.Locale.ROOT);
            int perPage = Integer.parseInt(param(exchange, "per_page")), from = (Integer.parseInt(param(exchange, "page")) - 1) * perPage;
            List<JsonObject> found = segments.stream().filter(segment -> segment.get("title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(query)).collect(java.util.stream.Collectors.toList());
            answer(exchange, 200, "{\"items\":" + gson.toJson(found.subList(Math.min(from, found.size()), Math.min(from + perPage, found.size()))) + "}");
            return;
        }
        if (fixed.equals("GET /me/about_me_questions"))
        {
            answer(exchange, aboutMeQuestions.isEmpty() ? 503 : 200, "{\"questions\":" + gson.toJson(aboutMeQuestions) + "}");
            return;
        }
        if (fixed.equals("GET /customer")) { answer(exchange, 200, customer.toString()); return; }
        if (fixed.equals("GET /purchased_bundles") || fixed.equals("GET /subscriptions")) {
            answer(exchange, 200, purchases(fixed.endsWith("subscriptions") ? "subscriptions" : param(exchange, "filter"), Long.parseLong(param(exchange, "after"))));
            return;
        }
        Matcher toggle = Pattern.compile("/(purchased_bundles|spaces)/(\\d+)/(cancel|resubscribe|requests)").matcher(fixed.substring(method.length() + 1));
        String toggled = method.equals("POST") && toggle.matches() ? toggle(Long.parseLong(toggle.group(2)), toggle.group(3)) : "";
        if (!toggled.isEmpty()) { answer(exchange, toggled.equals("{}") ? 404 : 200, toggled); return; }
        if (fixed.equals("GET /members"))
        {
            List<JsonObject> listed = new ArrayList<>();
            new ArrayList<>(members.keySet()).forEach(key -> listed.add(memberRecord(key)));
            // A members tab (type) lists its space's members ("space_ids"; the network's are all), of its segment when one is
            // given: 1 (top) by "score", 2 (near you) those in the signed-in member's location, 3 (newest) by "joined_at".
            if (exchange.getRequestURI().getQuery() != null)
            {
                String space = param(exchange, "space_id"), segment = param(exchange, "segment_id"), type = param(exchange, "type");
                boolean network = space.equals(this.network.has("id") ? this.network.get("id").getAsString() : "0");
                listed.removeIf(m -> !network && !(m.has("space_ids") && m.getAsJsonArray("space_ids").contains(new com.google.gson.JsonPrimitive(Long.parseLong(space))))
                        || !segment.isEmpty() && !(m.has("segment_id") && m.get("segment_id").getAsString().equals(segment))
                        || type.equals("2") && !(m.has("location") && m.get("location").equals(profile.get("location"))));
                String key = type.equals("1") ? "score" : "joined_at";
                if (type.equals("1") || type.equals("3")) { listed.sort(java.util.Comparator.comparingDouble(m -> m.has(key) ? -m.get(key).getAsDouble() : 0)); }
            }
            answer(exchange, 200, gson.toJson(listed));
            return;
        }
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) { answer(exchange, 404, "{}"); return; }
        long id = Long.parseLong(path.group(2));
        String action = path.group(1) + "/" + path.group(3);
        switch (method + " " + action)
        {
            case "GET members/null":
                answer(exchange, 200, memberRecord(id).toString());
                return;
            case "POST members/follow":
            case "DELETE members/follow":
                member(id).addProperty("is_following", method.equals("POST"));
                follow(id, method.equals("POST"));
                answer(exchange, 200, member(id).toString());
                return;
            case "POST members/block":
            case "DELETE members/block":
                member(id).addProperty("is_blocked", method.equals("POST"));
                if (method.equals("POST")) { member(id).addProperty("is_following", false); follow(id, false); }
                answer(exchange, 200, member(id).toString());
                return;
            case "POST spaces/join":
                JsonObject joined = spaces.get(id);
                if (joined == null) { answer(exchange, 404, "{\"message\":\"No such space\"}"); return; }
                joined.addProperty("is_joined", true);
                joined.addProperty("is_member", true);
                answer(exchange, 200, joined.toString());
                return;
            case "PUT spaces/notifications":
                JsonObject notified = spaces.get(id);
                if (notified == null) { answer(exchange, 404, "{\"message\":\"No such space\"}"); return; }
                notified.addProperty("receive_notifications", Boolean.parseBoolean(param(exchange, "enabled")));
                answer(exchange, 200, notified.toString());
                return;
            case "GET members/associations":
                JsonArray associated = new JsonArray();
                associations.getOrDefault(id + "/" + param(exchange, "type"), List.of()).forEach(memberId -> associated.add(memberRecord(memberId)));
                answer(exchange, 200, "{\"items\":" + associated + "}");
                return;
            case "GET members/badges":
                String field = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery().replaceAll(".*custom_field_id=(\\d+).*", "$1");
                JsonObject holdings = badges.get(id + "/" + field);
                if (holdings == null) { answer(exchange, 404, "{\"error\":\"no such field\"}"); return; }
                answer(exchange, 200, holdings.toString());
                return;
            case "GET members/event_instances":
                List<JsonObject> instances = memberEvents.getOrDefault(id, new ArrayList<>());
                String after = param(exchange, "after");
                int start = 0;
                for (int i = 0; i < instances.size(); i++) { if (instances.get(i).get("index").getAsString().equals(after)) { start = i + 1; } }
                JsonArray page = new JsonArray();
                instances.subList(start, Math.min(instances.size(), start + Integer.parseInt(param(exchange, "limit")))).forEach(page::add);
                JsonObject list = new JsonObject();
                list.add("items", page);
                answer(exchange, 200, list.toString());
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
            case "GET bundles/null":
            case "GET purchased_bundles/null":
                JsonObject bundle = bundles.get(id);
                boolean held = acquired.containsKey(id);
                if (bundle == null || (path.group(1).startsWith("purchased") && !held)) { answer(exchange, 404, "{}"); return; }
                bundle = bundle.deepCopy();
                if (held) { bundle.add("subscription", acquired.get(id)); }
                answer(exchange, 200, bundle.toString());
                return;
            case "GET bundles/tax":
                // No tax rules are known here: the tax is nothing and the total the plan's price.
                String query = exchange.getRequestURI().getQuery();
                Matcher plan = Pattern.compile("plan_id=(\\d+)").matcher(query == null ? "" : query);
                JsonObject priced = bundles.containsKey(id) && plan.find() ? plan(bundles.get(id), Long.parseLong(plan.group(1))) : null;
                if (priced == null) { answer(exchange, 404, "{}"); return; }
                answer(exchange, 200, "{\"amount\":0,\"total\":" + priced.get("amount").getAsLong() + "}");
                return;
            case "POST bundles/purchases":
                // Nothing can be charged here: every purchase stays unpaid.
                answer(exchange, bundles.containsKey(id) ? 402 : 404, "{\"error\":\"payment required\"}");
                return;
            default:
                answer(exchange, 404, "{}");
        }
    }

    /** Adds a conversation of type (pair, group, thread, announcement) that has no messages yet. */
    public synchronized JsonObject addConversation(long id, String type, String title, long rootId)
    {
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", id);
        conversation.addProperty("type", type);
        conversation.addProperty("title", title);
        conversation.addProperty("root_conversation_id", rootId);
        conversation.addProperty("preview_text", "");
        conversation.addProperty("last_message_at", java.time.Instant.now().toString());
        conversation.add("messages", new com.google.gson.JsonArray());
        conversations.put(id, conversation);
        messageCounts.remove(id);
        return conversation;
    }

    private synchronized void handleConversations(HttpExchange exchange) throws IOException
    {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        if (parts.length == 2 && method.equals("GET"))
        {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            conversations.values().forEach(list::add);
            answer(exchange, 200, list.toString());
            return;
        }
        if (parts.length == 2 && method.equals("POST"))
        {
            // A first message starts a conversation with the members it names.
            JsonObject body = body(exchange);
            JsonArray ids = body.getAsJsonArray("member_ids");
            // It is titled with its members' first names.
            List<String> names = new ArrayList<>();
            ids.forEach(memberId -> { JsonObject m = memberRecord(memberId.getAsLong()); if (m.has("first_name")) { names.add(m.get("first_name").getAsString()); } });
            JsonObject created = addConversation(1000 + conversations.size(), ids.size() == 1 ? "pair" : "group", names.isEmpty() ? "Chat" : String.join(", ", names), 0);
            created.add("member_ids", ids);
            addMessage(created, body.get("text").getAsString(), 0);
            answer(exchange, 201, created.toString());
            return;
        }
        if (parts.length == 3 && parts[2].equals("members"))
        {
            // The conversation with exactly the given members, or an empty object.
            java.util.Set<String> wanted = new java.util.HashSet<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) { if (pair.startsWith("member_ids=")) { wanted.add(pair.substring(11)); } }
            JsonObject found = conversations.values().stream().filter(c -> c.has("member_ids")
                    && wanted.equals(new java.util.HashSet<>(gson.fromJson(c.get("member_ids"), java.util.List.class).stream().map(o -> String.valueOf(((Number) o).longValue())).toList())))
                    .findFirst().orElse(new JsonObject());
            answer(exchange, 200, found.toString());
            return;
        }
        JsonObject conversation = parts.length > 2 && parts[2].matches("\\d+") ? conversations.get(Long.parseLong(parts[2])) : null;
        if (conversation == null) { answer(exchange, 404, "{\"error\":\"Conversation not found\"}"); return; }
        if (parts.length == 3 && method.equals("GET")) { answer(exchange, 200, conversation.toString()); return; }
        if (parts.length == 4 && parts[3].equals("messages") && method.equals("POST"))
        {
            String query = exchange.getRequestURI().getQuery();
            long messageId = query != null && query.startsWith("message_id=") ? Long.parseLong(query.substring(11)) : 0;
            answer(exchange, 201, addMessage(conversation, body(exchange).get("text").getAsString(), messageId).toString());
            return;
        }
        answer(exchange, 404, "{}");
    }

    /** A message added to a thread (replying to the root conversation's messageId, else to the thread's own) also counts on that message, on its channel. */
    private JsonObject addMessage(JsonObject conversation, String text, long messageId)
    {
        if (messageId == 0 && conversation.has("message_id")) { messageId = conversation.get("message_id").getAsLong(); }
        JsonObject message = new JsonObject();
        com.google.gson.JsonArray messages = conversation.getAsJsonArray("messages");
        message.addProperty("id", conversation.get("id").getAsLong() * 1000 + messageCounts.merge(conversation.get("id").getAsLong(), 1, Integer::sum));
        message.addProperty("conversation_id", conversation.get("id").getAsLong());
        message.addProperty("text", text);
        message.addProperty("created_at", java.time.Instant.now().toString());
        messages.add(message);
        conversation.addProperty("preview_text", text);
        conversation.addProperty("last_message_at", message.get("created_at").getAsString());
        trigger(conversation.get("id").getAsLong(), "new_message", message);
        JsonObject root = conversations.get(conversation.get("root_conversation_id").getAsLong());
        for (JsonElement rootMessage : root == null || messageId == 0 ? new JsonArray() : root.getAsJsonArray("messages"))
        {
            JsonObject replied = rootMessage.getAsJsonObject();
            if (replied.get("id").getAsLong() != messageId) { continue; }
            replied.addProperty("reply_count", replied.has("reply_count") ? replied.get("reply_count").getAsInt() + 1 : 1);
            replied.addProperty("thread_id", conversation.get("id").getAsLong());
            JsonObject reply = new JsonObject();
            reply.addProperty("message_id", messageId);
            reply.add("thread_id", replied.get("thread_id"));
            reply.add("reply_count", replied.get("reply_count"));
            trigger(root.get("id").getAsLong(), "message_reply", reply);
        }
        return message;
    }

    /** Another member's message arrives in the conversation. */
    public synchronized JsonObject addMessage(long conversationId, String text)
    {
        return addMessage(conversations.get(conversationId), text, 0);
    }

    /** A message is taken out of the conversation, as by a moderator. */
    public synchronized void removeMessage(long conversationId, long messageId)
    {
        conversations.get(conversationId).getAsJsonArray("messages").asList().removeIf(m -> m.getAsJsonObject().get("id").getAsLong() == messageId);
        trigger(conversationId, "message_removed", gson.fromJson("{\"message_id\":" + messageId + "}", JsonObject.class));
    }

    /** Another member types in the conversation. */
    public void typing(long conversationId, String name)
    {
        trigger(conversationId, "typing", gson.fromJson("{\"user\":{\"name\":" + gson.toJson(name) + "}}", JsonObject.class));
    }

    private void trigger(long conversationId, String event, JsonObject data)
    {
        if (pusher != null) { pusher.trigger("conversation-" + conversationId, event, data.toString()); }
    }

    public final Map<Long, JsonObject> videos = new java.util.LinkedHashMap<>();
    /** The progress reports sent, in order. */
    public final List<JsonObject> videoProgress = new ArrayList<>();
    private final java.util.Set<String> streamTokens = new java.util.HashSet<>();
    private int streams;

    /** The streaming URIs handed out so far expire, as signed URIs do. */
    public synchronized void expireStreams()
    {
        streamTokens.clear();
    }

    /** The Kaltura stand-in that upload grants send videos to, in chunks of kalturaChunkSize bytes; the video assets stored from finished uploads. */
    public KalturaServer kaltura;
    public int kalturaChunkSize = 1 << 20;
    public final List<JsonObject> videoAssets = new ArrayList<>();

    /** Adds a video hosted by the network (type "video/mighty") of post postId. */
    public synchronized JsonObject addVideo(long id, long postId)
    {
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("post_id", postId);
        video.addProperty("video_tracking_id", "track-" + id);
        video.addProperty("type", "video/mighty");
        video.addProperty("auto_play", true);
        video.addProperty("playhead", 0);
        videos.put(id, video);
        return video;
    }

    private synchronized void handleVideos(HttpExchange exchange) throws IOException
    {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length < 3) { answer(exchange, 404, "{}"); return; }
        String route = exchange.getRequestMethod() + " " + (parts.length > 3 ? parts[3] : parts[2].matches("\\d+") ? "null" : parts[2]);
        JsonObject video = parts[2].matches("\\d+") ? videos.get(Long.parseLong(parts[2])) : null;
        switch (route)
        {
            case "GET latest":
                if (videos.isEmpty()) { answer(exchange, 404, "{\"message\":\"No video\"}"); return; }
                answer(exchange, 200, new ArrayList<>(videos.values()).get(videos.size() - 1).toString());
                return;
            case "POST progress":
                JsonObject progress = body(exchange);
                videoProgress.add(progress);
                for (JsonObject each : videos.values())
                {
                    if (each.get("video_tracking_id").equals(progress.get("video_tracking_id"))) { each.add("playhead", progress.get("playhead")); }
                }
                answer(exchange, 200, "{}");
                return;
            case "GET null":
                if (video == null) { break; }
                answer(exchange, 200, video.toString());
                return;
            case "GET stream":
                if (video == null) { break; }
                String token = "t" + ++streams;
                streamTokens.add(token);
                answer(exchange, 200, "{\"streaming_uri\":\"" + url() + "videos/" + parts[2] + "/file?token=" + token + "\",\"streaming_mime_type\":\"video/mp4\"}");
                return;
            case "POST upload_grants":
                // A grant opens a Kaltura session and upload token; the app sends the chunks to Kaltura itself.
                if (kaltura == null) { answer(exchange, 503, "{\"message\":\"No video host\"}"); return; }
                JsonObject grant = body(exchange);
                String[] upload = kaltura.openUpload();
                grant.addProperty("upload_url", kaltura.url());
                grant.addProperty("kaltura_session", upload[0]);
                grant.addProperty("upload_id", upload[1]);
                grant.addProperty("chunk_size", kalturaChunkSize);
                answer(exchange, 200, grant.toString());
                return;
            case "POST assets":
                JsonObject stored = body(exchange);
                byte[] uploaded = kaltura == null ? null : kaltura.finished(stored.get("kaltura_session").getAsString(), stored.get("upload_id").getAsString());
                if (uploaded == null) { answer(exchange, 422, "{\"message\":\"The upload is not finished\"}"); return; }
                stored.addProperty("id", 501L + videoAssets.size());
                stored.addProperty("entry_id", "0_" + stored.get("upload_id").getAsString());
                stored.addProperty("size", uploaded.length);
                videoAssets.add(stored);
                answer(exchange, 201, stored.toString());
                return;
            case "GET file":
                if (video == null) { break; }
                if (!streamTokens.contains(param(exchange, "token"))) { answer(exchange, 403, "{}"); return; }
                byte[] file = java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/standins/sample.mp4"));
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) { out.write(file); }
                return;
            default:
        }
        answer(exchange, 404, "{}");
    }

    /** Posts by id, as the composer sent them, with their id and "tags". */
    public final Map<Long, JsonObject> posts = new java.util.LinkedHashMap<>();
    /** Comments by post id, in order; each has an id, "creator" (a member), "text", "parent_id" and "cheer_count". */
    public final Map<Long, List<JsonObject>> comments = new HashMap<>();
    private long commentCount = 1000;
    /** By "pollId/choiceId": the members who answered that choice publicly, in order. */
    public final Map<String, List<JsonObject>> pollAnswerers = new HashMap<>();

    private synchronized void handleContent(HttpExchange exchange) throws IOException
    {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        if (parts.length == 3 && parts[2].equals("posts") && method.equals("POST"))
        {
            answer(exchange, 201, savePost(posts.size() + 1001L, body(exchange)).toString());
            return;
        }
        long id = parts.length > 3 && parts[3].matches("\\d+") ? Long.parseLong(parts[3]) : 0;
        if (parts.length == 4 && method.equals("PUT") && posts.containsKey(id))
        {
            answer(exchange, 200, savePost(id, body(exchange)).toString());
            return;
        }
        if (parts.length == 5 && parts[2].equals("posts") && parts[4].equals("comments"))
        {
            List<JsonObject> onPost = comments.computeIfAbsent(id, key -> new ArrayList<>());
            if (method.equals("GET")) { answer(exchange, 200, gson.toJson(onPost)); return; }
            JsonObject comment = body(exchange);
            comment.addProperty("id", ++commentCount);
            comment.add("creator", memberRecord(me().get("id").getAsLong()));
            comment.addProperty("cheer_count", 0);
            onPost.add(comment);
            answer(exchange, 201, comment.toString());
            return;
        }
        if (parts.length == 4 && parts[2].equals("comments") && method.equals("DELETE"))
        {
            long commentId = id;
            comments.values().forEach(onPost -> onPost.removeIf(comment -> comment.get("id").getAsLong() == commentId));
            answer(exchange, 200, "{}");
            return;
        }
        if (parts.length == 5 && parts[2].equals("comments") && parts[4].equals("cheer") && method.equals("POST"))
        {
            for (List<JsonObject> onPost : comments.values())
            {
                for (JsonObject comment : onPost)
                {
                    if (comment.get("id").getAsLong() != id) { continue; }
                    comment.addProperty("cheer_count", comment.get("cheer_count").getAsInt() + 1);
                    answer(exchange, 200, comment.toString());
                    return;
                }
            }
        }
        if (parts.length == 4 && method.equals("GET") && posts.containsKey(id))
        {
            answer(exchange, 200, posts.get(id).toString());
            return;
        }
        if (parts.length == 5 && parts[4].equals("answerers") && method.equals("GET"))
        {
            List<JsonObject> all = pollAnswerers.getOrDefault(id + "/" + param(exchange, "choice_id"), new ArrayList<>());
            int limit = Integer.parseInt(param(exchange, "limit"));
            int from = Math.min(all.size(), (Integer.parseInt(param(exchange, "page")) - 1) * limit);
            answer(exchange, 200, gson.toJson(all.subList(from, Math.min(all.size(), from + limit))));
            return;
        }
        answer(exchange, 404, "{}");
    }

    private JsonObject savePost(long id, JsonObject post)
    {
        post.addProperty("id", id);
        if (post.has("choices"))
        {
            JsonArray choices = new JsonArray();
            for (JsonElement text : post.getAsJsonArray("choices"))
            {
                JsonObject choice = new JsonObject();
                choice.addProperty("id", choices.size() + 1);
                choice.add("text", text);
                choices.add(choice);
            }
            post.add("choices", choices);
        }
        JsonObject space = post.has("space_id") ? spaces.get(post.get("space_id").getAsLong()) : null;
        JsonArray tags = new JsonArray();
        if (space != null) { tags.add(space); }
        // A post in no space is tagged with the network, and a question carries its kind after that first tag.
        else { JsonObject own = new JsonObject(); own.addProperty("id", network.has("id") ? network.get("id").getAsLong() : 0); own.addProperty("name", network.has("name") ? network.get("name").getAsString() : ""); own.addProperty("type", "network"); tags.add(own); }
        if (post.has("is_question") && post.get("is_question").getAsBoolean()) { JsonObject kind = new JsonObject(); kind.addProperty("name", "Question"); kind.addProperty("type", "Question"); tags.add(kind); }
        post.add("tags", tags);
        // A new post is the signed-in member's, and the space it is written in lists it and shows new activity.
        JsonObject saved = posts.get(id);
        post.add("creator", saved != null ? saved.get("creator") : memberRecord(me().get("id").getAsLong()));
        // A new post is found by search under its title, or its text.
        if (saved == null)
        {
            JsonObject searchable = new JsonObject();
            // A poll is found as a poll, which shows its title.
            String kind = post.has("choices") ? "poll" : "post";
            searchable.addProperty("type", kind);
            searchable.addProperty("title", post.has("title") ? post.get("title").getAsString() : post.has("text") ? post.get("text").getAsString() : "");
            searchable.addProperty("score", 0);
            searchable.addProperty("created_at", System.currentTimeMillis() / 1000.0);
            searchable.add(kind, post);
            if (space != null) { JsonObject tag = new JsonObject(); tag.add("id", post.get("space_id")); searchable.add("space_tag", tag); }
            searchables.add(searchable);
            // A post with an uploaded video is, once processed, the network's latest video.
            if (post.has("video_asset_id")) { post.addProperty("is_video", true); addVideo(post.get("video_asset_id").getAsLong(), id); }
        }
        if (saved == null && space != null)
        {
            if (!space.has("posts")) { space.add("posts", new JsonArray()); }
            JsonObject listed = new JsonObject();
            listed.addProperty("id", id);
            listed.add("name", post.has("title") ? post.get("title") : post.get("text"));
            space.getAsJsonArray("posts").add(listed);
            JsonObject activity = new JsonObject();
            activity.add("space_id", post.get("space_id"));
            activity.addProperty("has_any_activity", true);
            indicators.add(activity);
        }
        posts.put(id, post);
        return post;
    }

    private static JsonObject plan(JsonObject bundle, long planId)
    {
        for (JsonElement plan : bundle.getAsJsonArray("plans"))
        {
            if (plan.getAsJsonObject().get("id").getAsLong() == planId) { return plan.getAsJsonObject(); }
        }
        return null;
    }

    private static String param(HttpExchange exchange, String name)
    {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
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

    public static void main(String[] args) throws IOException, InterruptedException
    {
        AppServer app = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        app.kaltura = new KalturaServer(args.length > 1 ? Integer.parseInt(args[1]) : 8083);
        app.pusher = new PusherServer(args.length > 2 ? Integer.parseInt(args[2]) : 8082);
        System.out.println("App server stand-in at " + app.url() + ", its Kaltura stand-in at " + app.kaltura.url() + ", its Pusher stand-in on port " + app.pusher.port());
    }
}
