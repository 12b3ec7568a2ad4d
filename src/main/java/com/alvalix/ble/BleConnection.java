/*
 * Central static controller for Bluetooth LE scanning and the single GATT connection, whose fields
 * the task classes of this package read and replace. Scan start and stop, connect and reset are
 * each wrapped in a Runnable and posted to a main-looper handler, so adapter and GATT calls run on
 * the main thread in posting order. connect picks the GATT callback and command set from the
 * device name, then ConnectTask opens the GATT client with them; disconnect posts
 * ResetConnectionTask, which clears this shared state. The scanning flag keeps start and stop from
 * being issued twice in a row.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.ble.f1.F1Callback;
import com.alvalix.ble.f1.F1Device;
import com.alvalix.ble.protocol.BloodPressureCommands;
import com.alvalix.ble.protocol.BraceletGattCallback;
import com.alvalix.callbacks.FragmentHost;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.acra.ACRA;

public class BleConnection {

    /**
     * Name of the last device passed to connect while not connected; read when debug data is sent
     * after the descriptor write, and null when the device reports no name.
     */
    public static String connectedDeviceName = "";

    /**
     * Set and cleared synchronously by startScan and stopScan, before the posted task runs, so it
     * tracks the requested state rather than the adapter's.
     */
    private static boolean scanning;

    /**
     * Every scan, connect and reset task from this class is posted to this handler.
     */
    private static Handler handler = new Handler(Connect.getAppContext().getMainLooper());

    /**
     * Single-thread scheduler used here only for the 10-second scan timeout.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * connectingDevice, gatt and gattCallback are package-visible so the posted tasks can read and
     * replace them; ResetConnectionTask sets all three to null.
     */
    static BluetoothDevice connectingDevice;
    static BluetoothGatt gatt;
    static BleGattCallback gattCallback = null;

    /**
     * Starts as the blood pressure command set, so getBleDevice has a value before the first
     * connect.
     */
    private static BleDevice bleDevice = new BloodPressureCommands();

    private static final BluetoothManager bluetoothManager =
            (BluetoothManager) Connect.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
    private static final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

    public static FragmentHost stateListener;
    public static FragmentHost scanListener;

    /**
     * Posting the reset keeps it ordered after any scan or connect task already queued on the
     * handler.
     */
    public static void disconnect() {
        try {
            handler.post(createConnectTask(null, true));
        } catch (Exception e) {
            Log.e("BLEConnection", e.getMessage());
        }
    }

    public static BleDevice getBleDevice() {
        return bleDevice;
    }


    /**
     * Starts a reconnect scan, not a user scan, and schedules a stop after 10 seconds; if a scan
     * is already running, startScan only logs but a new timeout is still scheduled.
     */
    public static void searchForDevice() {
        try {
            startScan(false);
            scheduler.schedule(new ScanTimeoutTask(), 10, TimeUnit.SECONDS);
        } catch (Exception ex) {
            Log.d("Exception", "BLEConnection::searchForBracelet");
            ACRA.getErrorReporter().handleException(ex);
        }
    }

    public static void stopScan(boolean userScan) {
        if (scanning) {
            scanning = false;

            // stopLeScan stops only the scan registered with the same callback instance, so
            // callers must pass the same userScan value that started the scan.
            BluetoothAdapter.LeScanCallback scanCallback =
                    userScan ?
                            BleScanner.scanCallback :
                            BleScanner.reconnectScanCallback;

            handler.post(createScanTask(bluetoothAdapter, scanCallback, true));
        } else {
            Log.i("SCANNING", "Already stopped");
        }
    }

    public static void startScan(boolean userScan) {
        if (!scanning) {
            scanning = true;

            BluetoothAdapter.LeScanCallback scanCallback =
                    userScan ?
                            BleScanner.scanCallback :
                            BleScanner.reconnectScanCallback;

            handler.post(createScanTask(bluetoothAdapter, scanCallback, false));
        } else {
            Log.i("SCANNING", "Already scanning");
        }


    }

    public static void connect(Context context, BluetoothDevice device, boolean userScan) {
        // The device is stored before isConnected so the check is for this device; it stays stored
        // even when the connection attempt is skipped.
        connectingDevice = device;
        if (!isConnected(context)) {
            // The scan is stopped before connecting, using the callback that matches userScan.
            stopScan(userScan);
            connectedDeviceName  = connectingDevice.getName();

            // "F1" gets F1Callback and F1Device; "THBC-01", any other name and no name get the
            // bracelet callback and blood pressure commands.
            switch (String.valueOf(connectingDevice.getName())) {
                case "THBC-01":
                    Log.d("BLEConnection", "Conectando em THBC-01");
                    gattCallback = new BraceletGattCallback();
                    bleDevice = new BloodPressureCommands();
                    break;
                case "F1":
                    Log.d("BLEConnection", "Conectando F1");
                    gattCallback = new F1Callback();
                    bleDevice = new F1Device();
                    break;
                default:
                    Log.d("BLEConnection", "Case default: Conectando em THBC-01");
                    gattCallback = new BraceletGattCallback();
                    bleDevice = new BloodPressureCommands();
                    break;
            }
            // ConnectTask runs later on the main looper and reads the gattCallback and
            // connectingDevice fields set above.
            handler.post(createConnectTask(context, false));
        } else {
            Log.i("CONNECTING", "Already connected");
        }
    }

    /**
     * Asks the system for the GATT state of connectingDevice; with no such device yet, as after a
     * reset, it is not connected. As a side effect, records the result on the bracelet data.
     */
    public static boolean isConnected(Context context) {
        boolean isConnected = false;

        BluetoothManager btManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (btManager != null && connectingDevice != null) {
            int state = btManager.getConnectionState(connectingDevice, BluetoothProfile.GATT);
            isConnected = state == BluetoothProfile.STATE_CONNECTED;
        }
        AppStatus.getBraceletData().setBluetooth(isConnected);
        return isConnected;
    }

    /**
     * Builds both tasks but returns one: isStopping true gives StopScanTask, false gives
     * StartScanTask, each bound to the same adapter and callback.
     */
    private static Runnable createScanTask(
            BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback scanCallback, boolean isStopping) {
        Runnable stopScan = new StopScanTask(adapter, scanCallback);
        Runnable startScan = new StartScanTask(adapter, scanCallback);
        return isStopping ? stopScan : startScan;
    }

    /**
     * isDisconnecting true gives ResetConnectionTask, which ignores the context, which is why
     * disconnect passes null.
     */
    private static Runnable createConnectTask(Context context, boolean isDisconnecting) {
        Runnable disconnect = new ResetConnectionTask();
        Runnable connect = new ConnectTask(context);
        return isDisconnecting ? disconnect : connect;
    }

}
