// STAND-IN for Kaltura, the video host that uploads go to in chunks, in memory on localhost.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for Kaltura, the video host that posts' videos are uploaded to in chunks; the real one
 * can't be had here. The app's server opens a session and an upload token for each upload
 * ({@link #openUpload}, handed out in its grant). The app sends the file's chunks, multipart part
 * "fileData", to POST api_v3/service/uploadtoken/action/upload?ks=&uploadTokenId=&resumeAt=&finalChunk=;
 * each is stored at its offset and counted in {@link #uploads}, and the final one closes the
 * token. The app's server then takes the finished file ({@link #finished}) to store it as a video
 * asset. In memory on localhost. Run alone: java standins.KalturaServer [port].
 */
public class KalturaServer
{
    /** An upload token: its session, the chunks received in order, the file they make, and whether the final chunk came. */
    public static class Upload
    {
        final String session;
        public final List<byte[]> chunks = new ArrayList<>();
        public byte[] file = new byte[0];
        public boolean closed;

        Upload(String session) { this.session = session; }
    }

    /** Upload tokens by id. */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final HttpServer server;

    public KalturaServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api_v3/service/uploadtoken/action/upload", this::upload);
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

    /** Opens a session and an upload token in it: {session, token id}. */
    public synchronized String[] openUpload()
    {
        String token = "1_upload" + (uploads.size() + 1);
        String session = "ks-" + UUID.randomUUID();
        uploads.put(token, new Upload(session));
        return new String[] {session, token};
    }

    /** The file uploaded to token in session, once its final chunk came; otherwise null. */
    public synchronized byte[] finished(String session, String token)
    {
        Upload upload = uploads.get(token);
        return upload != null && upload.session.equals(session) && upload.closed ? upload.file : null;
    }

    private synchronized void upload(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
        {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        String token = query.get("uploadTokenId");
        Upload upload = uploads.get(token);
        if (upload == null || !upload.session.equals(query.get("ks"))) { AppServer.answer(exchange, 403, "{\"code\":\"INVALID_KS\"}"); return; }
        String boundary = "\r\n--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int field = body.indexOf("name=\"fileData\"");
        int start = field < 0 ? -1 : body.indexOf("\r\n\r\n", field) + 4;
        int end = start < 4 ? -1 : body.indexOf(boundary, start);
        int at = Integer.parseInt(query.getOrDefault("resumeAt", "0"));
        if (end < 0 || upload.closed || at > upload.file.length) { AppServer.answer(exchange, 400, "{\"code\":\"UPLOAD_ERROR\"}"); return; }
        byte[] chunk = body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        upload.chunks.add(chunk);
        upload.file = Arrays.copyOf(upload.file, Math.max(upload.file.length, at + chunk.length));
        System.arraycopy(chunk, 0, upload.file, at, chunk.length);
        upload.closed = "true".equals(query.get("finalChunk"));
        AppServer.answer(exchange, 200, "{\"id\":\"" + token + "\",\"uploadedFileSize\":" + upload.file.length + ",\"status\":" + (upload.closed ? 2 : 1) + "}");
    }

    public static void main(String[] args) throws IOException
    {
        System.out.println("Kaltura stand-in at " + new KalturaServer(args.length > 0 ? Integer.parseInt(args[0]) : 8083).url());
    }
}
