// STAND-IN for Jira's REST API, where bug reports are filed, in memory on localhost.
package standins;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for Jira (its REST API v2), where bug reports are filed; the real one can't be had
 * here. Creates issues (POST rest/api/2/issue) and keeps the files attached to them (POST
 * rest/api/2/issue/{key}/attachments, multipart part "file"), in memory on localhost. Requests need
 * Basic authorization; attachments also the X-Atlassian-Token header.
 * Run alone: java standins.JiraServer [port].
 */
public class JiraServer
{
    private static final Pattern ATTACH = Pattern.compile("/rest/api/2/issue/([A-Z]+-\\d+)/attachments");
    private static final Pattern PART = Pattern.compile("filename=\"([^\"]*)\"[^\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n", Pattern.DOTALL);

    /** Issue key to its fields and to its attachments (file name to content). */
    public final Map<String, JsonObject> issues = new LinkedHashMap<>();
    public final Map<String, Map<String, byte[]>> attachments = new LinkedHashMap<>();
    private final HttpServer server;

    public JiraServer(int port) throws IOException
    {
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

    private synchronized void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) { AppServer.answer(exchange, 401, "{}"); return; }
        if (exchange.getRequestMethod().equals("POST") && path.equals("/rest/api/2/issue"))
        {
            JsonObject issue = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String key = issue.getAsJsonObject("fields").getAsJsonObject("project").get("key").getAsString() + "-" + (issues.size() + 1);
            issues.put(key, issue.getAsJsonObject("fields"));
            attachments.put(key, new LinkedHashMap<>());
            AppServer.answer(exchange, 201, "{\"id\":\"" + issues.size() + "\",\"key\":\"" + key + "\"}");
            return;
        }
        Matcher attach = ATTACH.matcher(path);
        if (!exchange.getRequestMethod().equals("POST") || !attach.matches() || !attachments.containsKey(attach.group(1)))
        {
            AppServer.answer(exchange, 404, "{}");
            return;
        }
        if (exchange.getRequestHeaders().getFirst("X-Atlassian-Token") == null) { AppServer.answer(exchange, 403, "{}"); return; }
        String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonArray made = new JsonArray();
        Matcher part = PART.matcher(body);
        while (part.find())
        {
            int end = body.indexOf("\r\n" + boundary, part.end());
            byte[] content = body.substring(part.end(), end).getBytes(StandardCharsets.ISO_8859_1);
            attachments.get(attach.group(1)).put(part.group(1), content);
            JsonObject attachment = new JsonObject();
            attachment.addProperty("filename", part.group(1));
            attachment.addProperty("size", content.length);
            made.add(attachment);
        }
        AppServer.answer(exchange, 200, made.toString());
    }

    public static void main(String[] args) throws IOException
    {
        System.out.println("Jira stand-in at " + new JiraServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081).url());
    }
}
