/*
 * One tracker of the Bluetooth LE stand-in (BleTrackerStandIn): what it holds (voice clips by
 * slot, the home Wi-Fi networks it was given, the positions it kept while offline, its battery
 * and signal) and its answers to the app's frames, read from each frame and what it holds.
 */
package com.rallavex.stub.ble;

import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Tracker {
    /** Answers on the audio and light response characteristics. */
    static final int OK = 0, SLOT_FAILED = 17, TRANSFER_FAILED = 18;
    /** Its own sounds' ids, below the clips' slots. */
    private static final int OWN_SOUNDS = 5;
    /** Bytes of one kept position in a location answer. */
    private static final int POSITION_SIZE = 35;

    /** A position kept while offline: time (ms), latitude, longitude. */
    public record Position(long time, double lat, double lng) {
    }

    /** A home network as the app gave it. */
    record Network(byte[] mac, String ssid, String password) {
    }

    public final String identity;
    private final byte[] key;
    /** The signal the phone reads from this tracker, dBm. */
    final int rssi;
    private final int battery;
    BluetoothDevice device;
    private final Map<Integer, byte[]> clips = new ConcurrentHashMap<>();
    private final List<Position> offline = new ArrayList<>();
    private final List<Network> networks = new ArrayList<>();
    /** Positions in the last location answer, dropped when the app acknowledges it. */
    private int sent;
    private volatile Integer playing;
    private volatile boolean rescue, online, lit;

    Tracker(String identity, String key, int rssi, int battery) {
        this.identity = identity;
        this.key = key.getBytes(StandardCharsets.UTF_8);
        this.rssi = rssi;
        this.battery = battery;
    }

    String name() {
        return "Pawfit-" + identity;
    }

    /** A device address of its own, from the identity's number. */
    String address() {
        String hex = String.format("%012X", Long.parseLong(identity) & 0xFFFFFFFFFFFFL);
        return String.join(":", hex.split("(?<=\\G..)"));
    }

    synchronized void keepOffline(double lat, double lng, long time) {
        offline.add(new Position(time, lat, lng));
    }

    /** The positions it keeps and has not yet handed over. */
    public synchronized List<Position> offlinePositions() {
        return new ArrayList<>(offline);
    }

    /** The voice clip (a WAV file) it holds in the slot, or null. */
    public byte[] clip(int slot) {
        return clips.get(slot);
    }

    /** The id of the sound it plays (one of its own, or a clip's slot), or null. */
    public Integer playing() {
        return playing;
    }

    /** Whether its light is on. */
    public boolean lit() {
        return lit;
    }

    // --- answers ---

    /** The password frame: the identity, each byte XORed with the key (repeated); 0 when it is this tracker's. */
    byte[] password(byte[] frame) {
        byte[] id = identity.getBytes(StandardCharsets.UTF_8);
        boolean match = frame.length == id.length && key.length > 0;
        for (int i = 0; match && i < id.length; i++) match = (byte) (frame[i] ^ key[i % key.length]) == id[i];
        return new byte[]{(byte) (match ? 0 : 1)};
    }

    /** A light frame (mode, colour, duration): 0, the light set as asked (mode 0 puts it out). */
    byte[] light(byte[] frame) {
        lit = frame[0] != 0;
        return new byte[]{OK};
    }

    /** A slot frame: the slot is cleared for a new clip. */
    byte[] clearSlot(byte[] frame) {
        clips.remove(frame[0] & 0xFF);
        return new byte[]{OK};
    }

    /**
     * A clip frame as the app's converter makes it: the clip's length (4 bytes, little-endian),
     * the slot, then the clip, an 8-bit mono WAV, its first frame padded to 20 bytes. Kept in the
     * slot when whole and playable, else 18.
     */
    byte[] receiveClip(byte[] frame) {
        int length = le(frame, 0, 4), slot = frame[4] & 0xFF;
        if (frame.length < 5 + length) return new byte[]{TRANSFER_FAILED};
        byte[] clip = Arrays.copyOfRange(frame, 5, 5 + length);
        boolean wav = length >= 44 && new String(clip, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                && new String(clip, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")
                && le(clip, 22, 24) == 1 && le(clip, 34, 36) == 8 && le(clip, 40, 44) == length - 44;
        if (!wav) return new byte[]{TRANSFER_FAILED};
        clips.put(slot, clip);
        return new byte[]{OK};
    }

    /**
     * A play frame (mode, volume, audio id, 2 bytes little-endian): mode 0 stops; else it plays the
     * sound of that id: below 5 one of its own sounds, from 5 the clip kept in that slot (the app's
     * audio code: its recordings from 6, the generated clip in 5); a slot without a clip is 17.
     */
    byte[] play(byte[] frame) {
        int mode = frame[0] & 0xFF, slot = le(frame, 2, 4);
        if (mode == 0) {
            playing = null;
            return new byte[]{OK};
        }
        if (slot >= OWN_SOUNDS && !clips.containsKey(slot)) return new byte[]{SLOT_FAILED};
        playing = slot;
        return new byte[]{OK};
    }

    /**
     * A protocol frame ([length, 2 bytes little-endian][type][data]): the answer of the same type
     * on the protocol's response characteristic, or null where the tracker sends none. An answer
     * holds at most {@code room} bytes (the link's MTU less 3).
     */
    synchronized byte[] protocol(byte[] frame, int room) {
        int type = frame[2] & 0xFF;
        switch (type) {
            case 0x01: case 0x0A: // its Wi-Fi networks: mac, ssid (length first), signal, band; it measures none of them
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                list.write(networks.size());
                for (Network n : networks) {
                    byte[] ssid = n.ssid().getBytes(StandardCharsets.UTF_8);
                    list.write(n.mac(), 0, 6);
                    list.write(ssid.length);
                    list.write(ssid, 0, ssid.length);
                    list.write(0);
                    list.write(0);
                }
                return answer(1, list.toByteArray());
            case 0x02: { // verify a network: it joins an open one without a password, a secured one with 8 to 63 bytes
                int at = 3 + 6, ssidLength = frame[at] & 0xFF;
                int passwordLength = frame[at + 1 + ssidLength] & 0xFF;
                int security = frame[at + 2 + ssidLength + passwordLength] & 0xFF;
                boolean joins = security == 0 ? passwordLength == 0 : passwordLength >= 8 && passwordLength <= 63;
                return answer(2, new byte[]{(byte) (joins ? 0 : 1)});
            }
            case 0x03: { // its home networks: count, then mac, ssid, password (each length first), security
                List<Network> given = new ArrayList<>();
                int count = frame[3] & 0xFF, at = 4;
                for (int i = 0; i < count; i++) {
                    byte[] mac = Arrays.copyOfRange(frame, at, at + 6);
                    at += 6;
                    String ssid = new String(frame, at + 1, frame[at] & 0xFF, StandardCharsets.UTF_8);
                    at += 1 + (frame[at] & 0xFF);
                    String password = new String(frame, at + 1, frame[at] & 0xFF, StandardCharsets.UTF_8);
                    at += 1 + (frame[at] & 0xFF) + 1;
                    given.add(new Network(mac, ssid, password));
                }
                networks.clear();
                networks.addAll(given);
                return answer(3, new byte[]{0});
            }
            case 0x04: // the link's signal as the tracker measures it: status 1 (valid), dBm
                return answer(4, new byte[]{1, (byte) rssi});
            case 0x05: // battery: status 1 (on), percent
                return answer(5, new byte[]{1, (byte) battery});
            case 0x0D:
                if (frame[3] == 0) return positions(room);
                // the app's acknowledgement: the positions it was sent are handed over
                offline.subList(0, sent).clear();
                sent = 0;
                return null;
            case 0x0E: // remote shutdown accepted
                return answer(14, new byte[]{0});
            case 0x0F:
                rescue = frame[3] != 0;
                return answer(15, new byte[]{0});
            case 0x10:
                online = frame[3] != 0;
                return answer(16, new byte[]{0});
            default:
                return null;
        }
    }

    /**
     * The kept positions that fit the answer, oldest first: count, then each as time (s), steps,
     * latitude and longitude (times 10^7), 4 bytes each big-endian, and 19 bytes it leaves blank.
     */
    private byte[] positions(int room) {
        sent = Math.min(offline.size(), (room - 4) / POSITION_SIZE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(sent);
        for (Position p : offline.subList(0, sent)) {
            be(out, p.time() / 1000);
            be(out, 0); // it counts no steps
            be(out, Math.round(p.lat() * 1e7));
            be(out, Math.round(p.lng() * 1e7));
            out.write(new byte[19], 0, 19);
        }
        return answer(13, out.toByteArray());
    }

    private static byte[] answer(int type, byte[] data) {
        byte[] answer = new byte[3 + data.length];
        answer[0] = (byte) ((data.length + 1) & 0xFF);
        answer[1] = (byte) ((data.length + 1) >> 8);
        answer[2] = (byte) type;
        System.arraycopy(data, 0, answer, 3, data.length);
        return answer;
    }

    private static void be(ByteArrayOutputStream out, long value) {
        for (int shift = 24; shift >= 0; shift -= 8) out.write((int) (value >> shift) & 0xFF);
    }

    static int le(byte[] bytes, int from, int to) {
        int value = 0;
        for (int i = to - 1; i >= from; i--) value = value * 256 + (bytes[i] & 0xFF);
        return value;
    }
}
