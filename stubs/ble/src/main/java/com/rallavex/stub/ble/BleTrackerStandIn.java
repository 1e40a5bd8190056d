/*
 * Plain stand-in for the P3/TR3 trackers' Bluetooth LE side, on Robolectric's Bluetooth shadows
 * (ShadowBluetoothAdapter, ShadowBluetoothDevice, ShadowBluetoothGatt, ShadowBluetoothLeScanner).
 * Not a tracker: it plays the BLE trackers of the backend stand-in's config next to the phone.
 * Started, the phone's Bluetooth is on and each tracker advertises under the name the app scans
 * for (the prefix, then its identity): to a running discovery (ACTION_FOUND, with its signal) and to
 * LE scans. A connection the app makes to one is answered by its GATT side (TrackerGatt), which
 * reads the app's frames and answers them from what the tracker holds (Tracker).
 */
package com.rallavex.stub.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.rallavex.stub.backend.BackendStub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import static org.robolectric.Shadows.shadowOf;

public final class BleTrackerStandIn {
    /** How often a tracker advertises, in ms of the main looper's clock. */
    private static final long ADVERTISING_INTERVAL = 1000;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Tracker> trackers = new LinkedHashMap<>();

    private BleTrackerStandIn(Context context) {
        this.context = context;
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Switches the phone's Bluetooth on and places the config's BLE trackers next to it, advertising. */
    public static BleTrackerStandIn start(Context context) {
        BleTrackerStandIn standIn = new BleTrackerStandIn(context.getApplicationContext());
        Properties backend, ble = new Properties();
        try (InputStream in = BleTrackerStandIn.class.getResourceAsStream("/ble-stub.properties")) {
            backend = BackendStub.defaultConfig();
            if (in != null) ble.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowBluetoothAdapter shadowAdapter = shadowOf(standIn.adapter);
        shadowAdapter.setEnabled(true);
        double rssi = Double.parseDouble(ble.getProperty("tx.power", "-59"))
                - 20 * Math.log10(Double.parseDouble(ble.getProperty("distance", "2")));
        for (String entry : backend.getProperty("trackers", "").split(",")) { // identity[:type[:lat:lng]]
            String[] parts = entry.trim().split(":");
            String type = parts.length > 1 ? parts[1] : "TR3";
            if (parts[0].isEmpty() || !type.matches("TR([3-9]|\\d\\d+)")) continue; // TR1/TR2 have no BLE
            Tracker tracker = new Tracker(parts[0], ble.getProperty("key", ""), (int) Math.round(rssi),
                    Integer.parseInt(backend.getProperty("tracker.power", "100")));
            standIn.trackers.put(tracker.identity, tracker);
        }
        long now = System.currentTimeMillis();
        for (String entry : backend.getProperty("tracker.offline", "").split(",")) { // identity:lat:lng:minutes ago
            String[] parts = entry.trim().split(":");
            Tracker tracker = standIn.trackers.get(parts[0]);
            if (tracker == null || parts.length < 4) continue;
            tracker.keepOffline(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                    now - Long.parseLong(parts[3]) * 60_000L);
        }
        for (Tracker tracker : standIn.trackers.values()) standIn.place(tracker);
        standIn.main.post(standIn::advertise);
        return standIn;
    }

    public Tracker tracker(String identity) {
        return trackers.get(identity);
    }

    public Collection<Tracker> trackers() {
        return trackers.values();
    }

    /** The tracker's device as the phone sees it; each GATT connection to it gets a tracker side. */
    private void place(Tracker tracker) {
        BluetoothDevice device = adapter.getRemoteDevice(tracker.address());
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(tracker.name());
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(gatt -> new TrackerGatt(tracker, gatt, main));
        tracker.device = device;
        // what an LE scan hears: the flags, then the complete local name
        byte[] name = tracker.name().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream advertisement = new ByteArrayOutputStream();
        advertisement.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        advertisement.write(name.length + 1);
        advertisement.write(0x09);
        advertisement.write(name, 0, name.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(advertisement.toByteArray()), tracker.rssi, SystemClock.elapsedRealtimeNanos()));
    }

    /** While the phone runs a discovery, each tracker is found with its signal, as a radio would report it. */
    private void advertise() {
        if (adapter.isDiscovering()) {
            for (Tracker tracker : trackers.values()) {
                context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, tracker.device)
                        .putExtra(BluetoothDevice.EXTRA_NAME, tracker.name())
                        .putExtra(BluetoothDevice.EXTRA_RSSI, (short) tracker.rssi));
            }
        }
        main.postDelayed(this::advertise, ADVERTISING_INTERVAL);
    }
}
