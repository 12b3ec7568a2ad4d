package com.alvalix.ble;

import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.alvalix.Connect;
import com.alvalix.TestSupport;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A bracelet: a Robolectric device with the app's GATT service. It sits between the shadow GATT
 * client and the app's callback, passes events on and records in hex each value the app writes.
 */
public final class FakeBracelet extends BluetoothGattCallback {

    public final BluetoothDevice device;
    public final BluetoothGattService service;
    public final List<String> written = new ArrayList<>();
    public BluetoothGatt gatt;
    BluetoothGattCallback app;

    public FakeBracelet(String name, String mac) {
        device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        boolean f1 = name.equals("F1");
        String base = f1 ? "6e40000%d-b5a3-f393-e0a9-e50e24dcca9e" : "F008000%d-0451-4000-B000-000000000000";
        service = new BluetoothGattService(uuid(base, 1), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid(base, f1 ? 3 : 2), PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("00002902-0000-1000-8000-00805f9b34fb", 0), 0));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid(base, f1 ? 2 : 3), PROPERTY_WRITE, 0));
        if (!f1) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid("F0020002-0451-4000-B000-000000000000", 0),
                    PROPERTY_WRITE, 0));
        }
    }

    private static UUID uuid(String format, int n) {
        return UUID.fromString(String.format(format, n));
    }

    /** Steps in on the GATT client the app opened and offers the service for discovery. */
    public void attach() {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).addDiscoverableService(service);
    }

    /** Picked as BleConnection.connect does, with the discovered characteristics in place. */
    public FakeBracelet connect() {
        BleConnection.connect(Connect.getAppContext(), device, false);
        TestSupport.idle();
        attach();
        BleDevice.characteristics = new ArrayList<>(service.getCharacteristics());
        return this;
    }

    /** Whether the reconnect scan runs on BleConnection's adapter (a new test gets a new default one). */
    public static boolean reconnectScanRunning() throws ReflectiveOperationException {
        Field field = BleConnection.class.getDeclaredField("bluetoothAdapter");
        field.setAccessible(true);
        return shadowOf((BluetoothAdapter) field.get(null)).getLeScanCallbacks().contains(BleScanner.reconnectScanCallback);
    }

    /** Runs a command that waits on the device on a thread of its own and wakes it once it waits. */
    public static void runAndWake(BleDevice bleDevice, Runnable command) throws InterruptedException {
        Thread thread = new Thread(command);
        thread.start();
        while (thread.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        synchronized (bleDevice) {
            bleDevice.notifyAll();
        }
        thread.join(2000);
        TestSupport.idle();
    }

    /** Answers the next n requests with the code; returns them sorted as "METHOD path body". No more follow. */
    public static List<String> requests(MockWebServer server, int n, int code) throws InterruptedException {
        List<String> requests = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            server.enqueue(TestSupport.status(code));
        }
        for (int i = 0; i < n; i++) {
            RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
            requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
        }
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        requests.sort(null);
        return requests;
    }

    /** The JSON body of such a request. */
    public static JsonElement body(String request) {
        return new Gson().fromJson(request.substring(request.indexOf(' ', request.indexOf(' ') + 1)), JsonElement.class);
    }

    /** A frame sent by the bracelet on its notify characteristic. */
    public void send(int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristics().get(0);
        characteristic.setValue(value);
        app.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        written.add(c.getValue() == null ? "" : BleUtils.bytesToHex(c.getValue()));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        written.add(BleUtils.bytesToHex(d.getValue()));
        app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }
}
