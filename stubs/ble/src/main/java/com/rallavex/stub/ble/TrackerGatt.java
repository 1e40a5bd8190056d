/*
 * The GATT side of one connection to a tracker of the Bluetooth LE stand-in (BleTrackerStandIn),
 * on Robolectric's ShadowBluetoothGatt: the tracker's services and characteristics for the
 * phone to discover, the connection accepted, and each write the phone makes gathered into the
 * app's frames (split at the MTU) and answered as a notification on the matching response
 * characteristic, once the phone has enabled it. The shadow answers each GATT call at once;
 * here the phone's callbacks arrive on the main looper after the call, as a radio's would.
 */
package com.rallavex.stub.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

final class TrackerGatt extends BluetoothGattCallback {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String BASE = "-b5a3-f393-e0a9-e50e24dcca9e";

    private final Tracker tracker;
    private final BluetoothGatt gatt;
    private final Handler radio;
    /** The phone's callback, which Robolectric's shadow would call directly. */
    private final BluetoothGattCallback phone;
    /** What the tracker does with a whole frame written to a characteristic, and where it answers. */
    private final Map<UUID, Function<byte[], byte[]>> handlers = new HashMap<>();
    private final Map<UUID, BluetoothGattCharacteristic> answersOn = new HashMap<>();
    private final Map<UUID, ByteArrayOutputStream> pending = new HashMap<>();
    private final Set<UUID> notifying = new HashSet<>();
    private int mtu = 23;

    TrackerGatt(Tracker tracker, BluetoothGatt gatt, Handler radio) {
        this.tracker = tracker;
        this.gatt = gatt;
        this.radio = radio;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        this.phone = shadow.getGattCallback();
        shadow.setGattCallback(this);
        shadow.setRssi(tracker.rssi);
        // light, audio, Wi-Fi, test, password and protocol services: requests, then their response
        service(shadow, 0x10, new int[]{0x11}, 0x12, tracker::light);
        service(shadow, 0x20, new int[]{0x21, 0x22, 0x23}, 0x24, null);
        handle(0x21, tracker::clearSlot, 0x24);
        handle(0x22, tracker::receiveClip, 0x24);
        handle(0x23, tracker::play, 0x24);
        service(shadow, 0x30, new int[]{0x31}, 0x32, null);
        service(shadow, 0x40, new int[]{0x41}, 0, null);
        service(shadow, 0x50, new int[]{0x51}, 0x52, tracker::password);
        service(shadow, 0x60, new int[]{0x61}, 0x62, frame -> tracker.protocol(frame, mtu - 3));
        // the tracker accepts the connection (after connectGatt has returned, as over the air)
        radio.post(() -> shadow.notifyConnection(tracker.address()));
    }

    private static UUID uuid(int n) {
        return UUID.fromString(String.format("111100%02x", n) + BASE);
    }

    /** A service with its request characteristics and the response characteristic it notifies on. */
    private void service(ShadowBluetoothGatt shadow, int id, int[] requests, int response,
                         Function<byte[], byte[]> handler) {
        BluetoothGattService service = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int request : requests) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid(request),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        if (response != 0) {
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid(response),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            shadow.allowCharacteristicNotification(notify);
            answersOn.put(uuid(response), notify);
        }
        shadow.addDiscoverableService(service);
        if (handler != null) handle(requests[0], handler, response);
    }

    private void handle(int request, Function<byte[], byte[]> handler, int response) {
        handlers.put(uuid(request), handler);
        answersOn.put(uuid(request), answersOn.get(uuid(response)));
    }

    /** The length of the frame that starts the bytes written so far, or -1 while that is not known. */
    private int frameLength(UUID characteristic, byte[] bytes) {
        int n = Integer.parseInt(characteristic.toString().substring(6, 8), 16);
        switch (n) {
            case 0x61: return bytes.length < 2 ? -1 : 2 + Tracker.le(bytes, 0, 2);
            case 0x22: return bytes.length < 4 ? -1 : 5 + Math.max(Tracker.le(bytes, 0, 4), 15);
            case 0x51: return tracker.identity.length();
            case 0x21: return 1;
            default: return 4; // light and play
        }
    }

    /** A write the phone made: gathered until its frame is whole, then answered. */
    private void written(BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID uuid = characteristic.getUuid();
        Function<byte[], byte[]> handler = handlers.get(uuid);
        if (handler == null || value == null) return;
        ByteArrayOutputStream buffer = pending.computeIfAbsent(uuid, u -> new ByteArrayOutputStream());
        buffer.write(value, 0, value.length);
        byte[] bytes = buffer.toByteArray();
        int length = frameLength(uuid, bytes);
        while (length > 0 && bytes.length >= length) {
            byte[] answer = handler.apply(Arrays.copyOf(bytes, length));
            bytes = Arrays.copyOfRange(bytes, length, bytes.length);
            BluetoothGattCharacteristic on = answersOn.get(uuid);
            if (answer != null && on != null && notifying.contains(on.getUuid())) {
                radio.post(() -> {
                    on.setValue(answer);
                    phone.onCharacteristicChanged(gatt, on, answer);
                });
            }
            length = frameLength(uuid, bytes);
        }
        buffer.reset();
        buffer.write(bytes, 0, bytes.length);
    }

    // --- the shadow's calls, handed to the phone from the radio ---

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            pending.clear();
            notifying.clear();
        }
        radio.post(() -> phone.onConnectionStateChange(g, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        radio.post(() -> phone.onServicesDiscovered(g, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        byte[] sent = value == null ? null : value.clone();
        radio.post(() -> phone.onCharacteristicWrite(g, characteristic, status));
        written(characteristic, sent);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        if (CCCD.equals(descriptor.getUuid())) {
            byte[] value = descriptor.getValue();
            UUID characteristic = descriptor.getCharacteristic().getUuid();
            if (value != null && value.length > 0 && (value[0] & 0x03) != 0) notifying.add(characteristic);
            else notifying.remove(characteristic);
        }
        radio.post(() -> phone.onDescriptorWrite(g, descriptor, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        radio.post(() -> phone.onCharacteristicRead(g, characteristic, status));
    }

    @Override
    public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        radio.post(() -> phone.onDescriptorRead(g, descriptor, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        int agreed = Math.min(mtu, 247); // the most the tracker's radio takes
        this.mtu = agreed;
        radio.post(() -> phone.onMtuChanged(g, agreed, status));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
        radio.post(() -> phone.onReadRemoteRssi(g, rssi, status));
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt g, int status) {
        radio.post(() -> phone.onReliableWriteCompleted(g, status));
    }

    @Override
    public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
        radio.post(() -> phone.onPhyUpdate(g, txPhy, rxPhy, status));
    }

    @Override
    public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
        radio.post(() -> phone.onPhyRead(g, txPhy, rxPhy, status));
    }

    @Override
    public void onServiceChanged(BluetoothGatt g) {
        radio.post(() -> phone.onServiceChanged(g));
    }
}
