/*
 * Enables notifications or indications on the characteristic named by the callback's
 * getCharacteristicUuid: it turns them on locally, sets the client configuration descriptor value
 * and writes it to the device. A successful write request leads to onDescriptorWrite, which
 * finishes the connection; a refused request or any exception tears the connection down and starts
 * a new timed scan.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import java.util.UUID;

import org.acra.ACRA;

class DescriptorEnableTask implements Runnable {

    final BleGattCallback gattCallback;

    DescriptorEnableTask(BleGattCallback callback) {
        gattCallback = callback;
    }

    @Override
    public void run() {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = BleDevice.findCharacteristic(UUID.fromString(gattCallback.getCharacteristicUuid()));
        try {
            BleConnection.gatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
            BluetoothGattDescriptor descriptor =
                    bluetoothGattCharacteristic.getDescriptor(
                            UUID.fromString(gattCallback.getDescriptorUuid()));

            Log.i("DESCRIPTOR VALUE 0", ""+descriptor.getValue() );

            // Indication wins when both are supported; for example, properties with both INDICATE
            // and NOTIFY bits set get ENABLE_INDICATION_VALUE.
            if((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            } else if((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            // True only means the write was started; the device's answer arrives later in
            // onDescriptorWrite.
            if (BleConnection.gatt.writeDescriptor(descriptor)) {
                Log.d(BleGattCallback.TAG, "Descriptor is set");
                Log.i("DESCRIPTOR VALUE 1", ""+ bluetoothGattCharacteristic.getDescriptor(
                        UUID.fromString(gattCallback.getDescriptorUuid())).getValue());
                BleGattCallback.notificationsEnabled = true;
            } else {
                Log.i("DESCRIPTOR VALUE 2", ""+ bluetoothGattCharacteristic.getDescriptor(
                        UUID.fromString(gattCallback.getDescriptorUuid())).getValue());
                Log.e(BleGattCallback.TAG, "Couldn't set descriptor!");
                BleGattCallback.notificationsEnabled = false;
                // State 2 makes the pending ConnectionCheckTask neither log success nor start its
                // own reconnect, since this branch already does.
                gattCallback.descriptorState = 2;
                // try to disconnect before connecting
                try {
                    // disconnect only posts ResetConnectionTask; the scan start posted by
                    // searchForDevice is queued behind it.
                    BleConnection.disconnect();
                } catch (Exception e) {
                    Log.d("Exception", BleGattCallback.TAG + "Couldn't set descriptor::disconnect");
                    BleConnection.gatt = null;
                    ACRA.getErrorReporter().handleException(e);
                }
                BleConnection.searchForDevice();
                gattCallback.connected = false;
            }
        } catch (Exception e) {
            // On any exception, such as a missing characteristic or descriptor, the connection is
            // reset, which disconnects and closes the gatt client, and a new scan starts.
            gattCallback.connected = false;
            Log.d("Exception", BleGattCallback.TAG + "Couldn't set characteristic notification::disconnect");
            BleConnection.disconnect();
            ACRA.getErrorReporter().handleException(e);
            BleConnection.searchForDevice();
        }
    }

}
