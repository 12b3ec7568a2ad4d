/*
 * Base GATT callback that drives a connection from link-up to a ready device: on connect it posts
 * service discovery, on discovery it copies every service and characteristic into BleDevice's
 * lists and posts DescriptorEnableTask, and on the descriptor write it sends debug data, syncs and
 * requests data from the current BleDevice, and tells the state listener. A ConnectionCheckTask
 * scheduled 5 seconds after a connect event restarts the search if the descriptor write has not
 * happened by then. connectionState and shouldReconnect are static; connectCount, connected and
 * descriptorState belong to each instance.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.api.ApiClient;
import com.alvalix.data.DeviceInfo;
import com.alvalix.services.NotificationHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.acra.ACRA;

public abstract class BleGattCallback extends BluetoothGattCallback {

    static String TAG = "BLECallbackLinCare";
    private static int connectionState = BluetoothGatt.STATE_DISCONNECTED;
    /**
     * Static, so setShouldReconnect on any instance affects all; set true on each connect event
     * and false by a reset or after the last disconnect.
     */
    private static boolean shouldReconnect = true;

    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private static Handler handler = new Handler(Connect.getAppContext().getMainLooper());
    private static Runnable discoverServicesTask = new DiscoverServicesTask();
    boolean connected = false;
    /**
     * One task per callback instance, so it reads this instance's characteristic and descriptor
     * UUIDs.
     */
    private  Runnable enableNotificationTask = new DescriptorEnableTask(this);

    static boolean notificationsEnabled = false;
    /**
     * 0 until the descriptor write completes, 1 after onDescriptorWrite, 2 when writeDescriptor
     * returns false; ConnectionCheckTask reconnects only on 0 and then resets it to 0.
     */
    int descriptorState = 0;

    void setShouldReconnect(boolean shouldReconnect) {
        BleGattCallback.shouldReconnect = shouldReconnect;
    }

    protected abstract String getCharacteristicUuid();

    protected abstract String getDescriptorUuid();


    private int connectCount = 0;
    /**
     * Non-null while a check is pending; ConnectionCheckTask clears it when it runs, so another
     * connect event before then schedules no second check.
     */
    static ScheduledFuture reconnectFuture;

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.d(TAG, "onCharacteristicRead");
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.d(TAG, "Conectado a servidor GATT");
            if (reconnectFuture == null) {
                // Example: a connect event at t=0 schedules the check for t=5s; if
                // onDescriptorWrite has set descriptorState to 1 by then, the check only logs.
                reconnectFuture = scheduler.schedule(new ConnectionCheckTask(this), 5, TimeUnit.SECONDS);
            }
            connectCount++;
            connectionState = BluetoothProfile.STATE_CONNECTED;
            shouldReconnect = true;
            // The saved MAC address lets ReconnectResultTask recognize this device in later
            // reconnect-scan results.
            AppStatus.setMacAddress(BleConnection.gatt.getDevice().getAddress());
            // Discovery is posted only while this instance is not marked connected;
            // onServicesDiscovered sets the flag, so a repeated connect event does not restart
            // discovery.
            if (!connected) {
                handler.post(discoverServicesTask);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
            Log.d(TAG, "Desconectado do servidor GATT");
            // Example: two connect events and then one disconnect leave the count at 1, so the
            // else branch runs; a second disconnect brings it to 0.
            connectCount--;
            if (shouldReconnect && connectCount == 0) {
                // only the last open connection triggers a reconnect attempt
                if (BleConnection.stateListener != null) {
                    Log.d(TAG, "Tentará reconectar!");
                    NotificationHelper.showLostConnectionNotification(AppStatus.getContext());
                    connected = false;
                }
                shouldReconnect = false;
            } else {
                Log.d(TAG, "Não vou reconectar");
                connected = false;
            }
            // Clamps at zero so an extra disconnect event does not leave the count negative for
            // later comparisons.
            if (connectCount < 0) {
                connectCount = 0;
            }
        } else {
            Log.d(TAG, "Novo Status: " + newState);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
                                  BluetoothGattDescriptor descriptor,
                                  int status) {


        Log.d("OnDescriptorWrite", "" +status);
        // Marks success for the pending ConnectionCheckTask.
        descriptorState = 1;
        // reset if an old connection count exists
        if (connectCount >= 1) connectCount = 1;
        BleUtils.saveBoolean("debug", "DATA_RECEIVED", false);

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        String braceletModel = BleConnection.connectedDeviceName;

        ApiClient.sendDebugData(new DeviceInfo( manufacturer, model , release, sdkVersion, "2.4", 30, braceletModel ));

        connected = true;
        // Sync then request data, in that order, on whichever BleDevice connect selected.
        BleConnection.getBleDevice().syncDevice();
        BleConnection.getBleDevice().requestData();

        if (BleConnection.stateListener != null) {
            BleConnection.stateListener.onBraceletConnected();
        }
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        // Set before the status check, so even a failed discovery keeps later connect events from
        // posting discovery again.
        connected = true;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.i(TAG,"onServicesDiscovered GATT_SUCCESS");

            // The lists are appended to, not replaced; only ResetConnectionTask empties them, so a
            // second discovery without a reset adds duplicates and findCharacteristic returns the
            // first.
            for (BluetoothGattService service : gatt.getServices()) {
                BleDevice.services.add(service);

                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    BleDevice.characteristics.add(characteristic);
                }
            }
            handler.post(enableNotificationTask);

        } else {
            Log.e("Exception", TAG + "::onServicesDiscovered failed: " + status);
            ACRA.getErrorReporter().handleException(null);
            // A failed discovery starts a new scan with its 10-second timeout.
            BleConnection.searchForDevice();
        }
    }


    /**
     * Set by DescriptorEnableTask from the result of writeDescriptor.
     */
    public static boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

}
