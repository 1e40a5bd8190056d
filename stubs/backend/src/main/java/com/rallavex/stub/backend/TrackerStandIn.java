/*
 * Plain stand-in for the app's MQTT side: an embedded broker (Moquette) on loopback, whose address
 * getappservers hands out, and the trackers the backend stand-in knows, played by one MQTT client
 * (Paho). It is not a rebuilt tracker or server. The backend forwards each tracker command the app
 * sends over REST to "tracker/{identity}/command" (a topic of this stand-in's own: the app's code
 * shows none); the tracker answers on the owner's and the invitees' user topic "app/user/{userId}"
 * (MqttService.topicOf) with the message the app's HandleDataCoroutine reads: a JSON object of
 * strings with TRACKER (tracker id), MSG (type) and SEQ (type followed by the time in ms), plus
 * the reply's fields, built from the command and the backend's stored state.
 */
package com.rallavex.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

final class TrackerStandIn {

    private static final String TRACKER_USER = "tracker-stand-in";
    private static final Gson GSON = new Gson();

    /** The backend's tables by name (trackers, location, audios, invitees, ...). */
    private final Function<String, Map<String, JsonObject>> tables;
    /** userId to sessionId: the app signs in to the broker with these. */
    private final Map<String, String> sessions;
    private final Properties config;
    private final String secret = Long.toHexString(System.nanoTime() ^ Double.doubleToLongBits(Math.random()));
    private final Map<String, ScheduledFuture<?>> tracking = new ConcurrentHashMap<>();
    private final Map<String, Boolean> shutDown = new ConcurrentHashMap<>();
    /** Bytes each tracker (by id) received and sent over MQTT since its data usage was reset. */
    private final Map<String, Long> dataUsed = new ConcurrentHashMap<>();
    private long lastSeqTime;
    private Server broker;
    private MqttClient client;
    private ScheduledExecutorService clock;

    TrackerStandIn(Function<String, Map<String, JsonObject>> tables, Map<String, String> sessions, Properties config) {
        this.tables = tables;
        this.sessions = sessions;
        this.config = config;
    }

    /** Starts the broker on a free loopback port and connects the trackers; returns the broker's address. */
    String start() throws IOException {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        // A free port is taken here: with port 0 the broker stores the port it bound in a plain map from
        // its own thread, and asking it for the port meanwhile could throw ConcurrentModificationException.
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("allow_anonymous", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties), Collections.emptyList(), null,
                (clientId, user, password) -> password != null && (TRACKER_USER.equals(user) ? secret
                        : sessions.getOrDefault(user, "")).equals(new String(password, StandardCharsets.UTF_8)),
                new IAuthorizatorPolicy() {
                    @Override
                    public boolean canWrite(Topic topic, String user, String client) {
                        return TRACKER_USER.equals(user);
                    }

                    @Override
                    public boolean canRead(Topic topic, String user, String client) {
                        return TRACKER_USER.equals(user) || topic.toString().equals("app/user/" + user);
                    }
                });
        String address = "tcp://127.0.0.1:" + port;
        clock = Executors.newSingleThreadScheduledExecutor();
        try {
            client = new MqttClient(address, TRACKER_USER, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(TRACKER_USER);
            options.setPassword(secret.toCharArray());
            options.setAutomaticReconnect(true);
            options.setCleanSession(false); // a reconnect keeps the command subscription, as the trackers' own sessions do
            client.connect(options);
            // Moquette 0.17 can drop a new connection whose SUBSCRIBE it reads before it has marked the
            // connection connected (seen under load: "SUBSCRIBE received on already closed connection");
            // the client then connects again by itself, and the subscription is made again.
            IMqttMessageListener commands = (topic, message) -> {
                String identity = topic.split("/")[1];
                JsonObject command = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                // a tracker is reached over its network after the server has answered the app's request
                clock.schedule(() -> answer(identity, command),
                        Long.parseLong(config.getProperty("tracker.latency", "1000")), TimeUnit.MILLISECONDS);
            };
            for (int attempt = 1; ; attempt++) {
                try {
                    client.subscribe("tracker/+/command", 1, commands);
                    break;
                } catch (MqttException e) {
                    if (attempt == 3 || e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST) throw e;
                    for (int i = 0; i < 1000 && !client.isConnected(); i++) Thread.sleep(10);
                }
            }
        } catch (MqttException | InterruptedException e) {
            stop();
            throw new IOException(e);
        }
        return address;
    }

    void stop() {
        if (clock != null) clock.shutdownNow();
        try {
            if (client != null && client.isConnected()) client.disconnect();
        } catch (MqttException ignored) {
            // the broker goes down next anyway
        }
        if (broker != null) broker.stopServer();
        broker = null;
    }

    /** The backend's side: hands a user's command for the tracker to the broker. */
    void command(String key, String userId, JsonObject tracker, JsonObject params) {
        if (broker == null) return;
        JsonObject command = params.deepCopy();
        command.addProperty("cmd", key);
        command.addProperty("_from", userId);
        byte[] payload = command.toString().getBytes(StandardCharsets.UTF_8);
        dataUsed.merge(text(tracker, "id"), (long) payload.length, Long::sum);
        broker.internalPublish(MqttMessageBuilders.publish().topicName("tracker/" + text(tracker, "identity") + "/command")
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false).payload(Unpooled.wrappedBuffer(payload)).build(), "backend-stub");
    }

    /** The tracker's data usage in bytes; a reset starts it again from 0. */
    long dataUsed(String trackerId, boolean reset) {
        if (reset) dataUsed.put(trackerId, 0L);
        return dataUsed.getOrDefault(trackerId, 0L);
    }

    /** The firmware the tracker runs: the config's until an upgrade installs another. */
    String firmware(JsonObject tracker) {
        String version = text(tracker, "version");
        return version != null ? version : config.getProperty("firmware", "1.0.0");
    }

    // ---------------------------------------------------------------- the trackers

    /** One command, as a tracker the backend knows would answer it; a shut-down tracker answers nothing. */
    private void answer(String identity, JsonObject command) {
        JsonObject tracker = tables.apply("trackers").values().stream()
                .filter(t -> identity.equals(text(t, "identity"))).findFirst().orElse(null);
        if (tracker == null || shutDown.containsKey(identity)) return;
        String id = text(tracker, "id");
        String cmd = text(command, "cmd"), from = text(command, "_from");
        boolean enable = "true".equals(text(command, "enable"));
        long now = System.currentTimeMillis();
        switch (cmd) {
            case "starttracking", "stoptracking" -> {
                boolean on = cmd.equals("starttracking");
                boolean light = "true".equals(text(command, "light")), speaker = "true".equals(text(command, "speaker"));
                // GPS live mode when the switch names it, or names nothing
                if ("true".equals(text(command, "gps")) || !light && !speaker) {
                    send(tracker, from, 104, "mode", on ? "Live" : "Normal");
                    track(tracker, on ? number(command, "time", 600) : 0);
                }
                if (speaker) send(tracker, from, 103, "type", on ? "StartDefault" : "StopDefault");
                if (light) send(tracker, from, 102, "on", on);
            }
            case "querylocation" -> sendLocation(tracker, from);
            case "bindtracker" -> send(tracker, from, 101, "success", true, "type", "Success", "isBinding", true,
                    "petId", text(command, "pet")); // the pet it was bound to (it may be unbound again by the time it answers)
            case "querypower" -> send(tracker, from, 3, "power", config.getProperty("tracker.power", "100"));
            // the tracker fetches the recording (a voice, or the ID audio the press-for-ID step sends) the app stored and reports it received
            case "transferpawfitaudio", "transferaudio" -> send(tracker, from, 103, "type", "TransferAudio", "success", true);
            case "powermode" -> send(tracker, from, 117, "enable", enable, "time", now);
            case "setremoteshutdown" -> send(tracker, from, 128, "enable", enable, "success", true, "time", now);
            case "remoteshutdown" -> {
                send(tracker, from, 130, "success", true, "time", now);
                track(tracker, 0);
                shutDown.put(identity, true);
                send(tracker, from, 8, "isOnline", false);
            }
            case "setnetworkoutagealert", "updatenetworkoutagealert" ->
                    send(tracker, from, 129, "enable", enable, "success", true, "time", now);
            case "setwarningtemperature" -> send(tracker, from, 106, "success", true, "upperLimit", text(command, "up"), "isSet", true);
            case "sethomewifi", "resethomewifi", "setwifis" -> send(tracker, from, 105, "isSuccess", true);
            // the networks the tracker sees (config tracker.wifi, mac/name/signal/security,...): kept for
            // getwifilist, and reported in pages of tracker.wifi.page networks (MSG 6, pages from 1)
            case "querywifilist" -> {
                JsonArray networks = new JsonArray();
                for (String entry : config.getProperty("tracker.wifi", "").split(",")) {
                    if (entry.isBlank()) continue;
                    String[] parts = entry.trim().split("/");
                    JsonObject wifi = new JsonObject();
                    wifi.addProperty("macAddress", parts[0]);
                    wifi.addProperty("name", parts[1]);
                    wifi.addProperty("signalStrength", Integer.parseInt(parts[2]));
                    wifi.addProperty("security", Integer.parseInt(parts[3]));
                    networks.add(wifi);
                }
                int size = Integer.parseInt(config.getProperty("tracker.wifi.page", "10"));
                int pages = Math.max(1, (networks.size() + size - 1) / size);
                JsonObject scan = new JsonObject();
                scan.add("networks", networks);
                scan.addProperty("pageSize", size);
                tables.apply("wifiscan").put(id, scan);
                for (int page = 1; page <= pages; page++) {
                    send(tracker, from, 6, "success", true, "totalPage", pages, "currentPage", page);
                }
            }
            case "savehomewifiaccounts", "sethomewifiaccounts" -> send(tracker, from, 122, "success", true);
            // the tracker fetches the firmware named (P3: ver; P2: the file "old-new.bin") and restarts on it
            case "upgradefirmware", "fotaupgrade" -> {
                String file = text(command, "file"), version = cmd.equals("fotaupgrade") && file != null
                        ? file.substring(file.indexOf('-') + 1).replace(".bin", "") : text(command, "ver");
                if (version == null) return;
                tracker.addProperty("version", version);
                if (cmd.equals("fotaupgrade")) send(tracker, from, 109, "isSuccess", true);
                else send(tracker, from, 127, "version", version, "time", now);
                send(tracker, from, 8, "isOnline", true, "ver", version);
            }
            case "setpacecountersetting" -> send(tracker, from, 107, "isSuccess", true);
            case "bluetoothon", "bluetoothoff" -> send(tracker, from, 120, "isSuccess", true);
            // a clip plays when the app stored it for this tracker
            case "playpawfitaudio" -> send(tracker, from, 119, "isSuccess",
                    tables.apply("audios").containsKey(id + "/" + text(command, "id")));
            default -> {
                // no reply message for this command in the app's handlers
            }
        }
    }

    /** A server message for one user (a badge award, the push that it has news), on the user's topic as the trackers' messages go. */
    void publish(String userId, long trackerId, int type, Object... fields) {
        if (broker == null) return;
        JsonObject tracker = new JsonObject();
        tracker.addProperty("id", trackerId);
        send(tracker, userId, type, fields);
    }

    /** Live tracking: the tracker's position every tracker.interval seconds, for the given seconds (0 stops it). */
    private void track(JsonObject tracker, long seconds) {
        String id = text(tracker, "id");
        ScheduledFuture<?> running = tracking.remove(id);
        if (running != null) running.cancel(false);
        if (seconds <= 0) return;
        long interval = Long.parseLong(config.getProperty("tracker.interval", "10"));
        long end = System.currentTimeMillis() + seconds * 1000;
        ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        // runs on the clock's one thread, as track itself does, so self is set before the first run
        self[0] = clock.scheduleAtFixedRate(() -> {
            if (System.currentTimeMillis() < end) {
                sendLocation(tracker, null);
            } else {
                self[0].cancel(false);
                tracking.remove(id, self[0]);
            }
        }, 0, interval, TimeUnit.SECONDS);
        tracking.put(id, self[0]);
    }

    /** A GPS fix at the tracker's last known position (uploaded or configured); none is sent without one. */
    private void sendLocation(JsonObject tracker, String requester) {
        JsonObject location = tables.apply("location").get(text(tracker, "id"));
        if (location == null) return;
        String lat = first(location, "lat", "latitude"), lng = first(location, "lng", "longitude");
        if (lat == null || lng == null) return;
        String accuracy = first(location, "accuracy");
        send(tracker, requester, 2, "lat", lat, "lng", lng, "accuracy", accuracy == null ? "0" : accuracy,
                "time", System.currentTimeMillis(), "type", 3, "fromsrc", "ONLINE");
    }

    /** Publishes one message to the user who asked (if any), the owner and every invitee of the tracker's pet. */
    private void send(JsonObject tracker, String requester, int type, Object... fields) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("TRACKER", text(tracker, "id"));
        message.put("MSG", String.valueOf(type));
        message.put("SEQ", type + String.valueOf(nextSeqTime()));
        for (int i = 0; i < fields.length; i += 2) message.put((String) fields[i], String.valueOf(fields[i + 1]));
        Set<String> users = new LinkedHashSet<>();
        if (requester != null) users.add(requester);
        if (text(tracker, "_owner") != null) users.add(text(tracker, "_owner"));
        String pet = text(tracker, "_pet");
        tables.apply("invitees").values().stream().filter(i -> pet != null && pet.equals(text(i, "pet")))
                .forEach(i -> users.add(text(i, "userId")));
        byte[] payload = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        dataUsed.merge(text(tracker, "id"), (long) payload.length, Long::sum);
        for (String user : users) {
            try {
                client.publish("app/user/" + user, payload, 1, false);
            } catch (MqttException e) {
                System.err.println("tracker stand-in: " + e.getMessage());
            }
        }
    }

    /** SEQ times only grow, so the app's throttle never drops two messages sent in one millisecond. */
    private synchronized long nextSeqTime() {
        lastSeqTime = Math.max(System.currentTimeMillis(), lastSeqTime + 1);
        return lastSeqTime;
    }

    private static long number(JsonObject record, String field, long otherwise) {
        String value = text(record, field);
        return value == null ? otherwise : Long.parseLong(value);
    }

    private static String first(JsonObject record, String... fields) {
        for (String field : fields) {
            if (text(record, field) != null) return text(record, field);
        }
        return null;
    }

    private static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
