// STAND-IN for the Pusher Channels server, speaking its websocket protocol on localhost.
package standins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * STAND-IN for the Pusher Channels server, which can't be had here. Speaks the Pusher websocket
 * protocol on localhost to the Pusher Java client: it answers a connection with
 * pusher:connection_established, keeps each connection's public channel subscriptions, answers
 * pings, and delivers the events that {@link #trigger} is given (the app server stand-in triggers
 * them when a message is sent) to the connections subscribed to the channel.
 */
public class PusherServer extends WebSocketServer
{
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public PusherServer(int port) throws InterruptedException
    {
        super(new InetSocketAddress("localhost", port));
        setReuseAddr(true);
        start();
        started.await();
    }

    public int port()
    {
        return getPort() != 0 ? getPort() : ((InetSocketAddress) getAddress()).getPort();
    }

    /** Sends event with data (a JSON text) on channel to every connection subscribed to it. */
    public void trigger(String channel, String event, String data)
    {
        subscriptions.forEach((socket, channels) -> {
            if (channels.contains(channel)) { socket.send(message(event, channel, data)); }
        });
    }

    public boolean hasSubscriber(String channel)
    {
        return subscriptions.values().stream().anyMatch(channels -> channels.contains(channel));
    }

    @Override public void onOpen(WebSocket socket, ClientHandshake handshake)
    {
        subscriptions.put(socket, ConcurrentHashMap.newKeySet());
        socket.send(message("pusher:connection_established", null, "{\"socket_id\":\"" + socket.hashCode() + ".1\",\"activity_timeout\":120}"));
    }

    @Override public void onMessage(WebSocket socket, String text)
    {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        if (event.equals("pusher:ping")) { socket.send(message("pusher:pong", null, "{}")); return; }
        if (!event.equals("pusher:subscribe") && !event.equals("pusher:unsubscribe")) { return; }
        JsonObject data = message.get("data").isJsonObject() ? message.getAsJsonObject("data") : JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
        String channel = data.get("channel").getAsString();
        Set<String> channels = subscriptions.get(socket);
        if (event.equals("pusher:unsubscribe")) { channels.remove(channel); return; }
        channels.add(channel);
        socket.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
    }

    @Override public void onClose(WebSocket socket, int code, String reason, boolean remote)
    {
        subscriptions.remove(socket);
    }

    @Override public void onError(WebSocket socket, Exception e) {}

    @Override public void onStart()
    {
        started.countDown();
    }

    private static String message(String event, String channel, String data)
    {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) { message.addProperty("channel", channel); }
        message.addProperty("data", data);
        return message.toString();
    }

    public static void main(String[] args) throws InterruptedException
    {
        System.out.println("Pusher stand-in on port " + new PusherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8082).port());
    }
}
