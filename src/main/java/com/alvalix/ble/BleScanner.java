/*
 * Static scan state: the listener told of matching devices, the devices found so far, the
 * main-looper handler scan callbacks post results to, and the user and reconnect scan callbacks.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.alvalix.Connect;
import com.alvalix.callbacks.FragmentHost;

import java.util.ArrayList;

public class BleScanner {

    public static FragmentHost scanListener;
    public static ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    static Handler handler = new Handler(Connect.getAppContext().getMainLooper());
    static String TAG = "BLEScanCallback";
    static BluetoothAdapter.LeScanCallback scanCallback = new ScanCallback();
    static BluetoothAdapter.LeScanCallback reconnectScanCallback = new ReconnectScanCallback();

}
