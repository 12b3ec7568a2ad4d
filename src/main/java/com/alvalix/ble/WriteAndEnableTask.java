/*
 * Writes data to the device's write characteristic and then, when present, writes a second
 * characteristic with a fixed UUID. Nothing is written if the first characteristic was not
 * discovered or there is no GATT client.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

class WriteAndEnableTask implements Runnable {

    final BleDevice device;
    final byte[] data;

    WriteAndEnableTask(BleDevice device, byte[] data) {
        this.device = device;
        this.data = data;
    }

    @Override
    public void run() {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = BleDevice.findCharacteristic(UUID.fromString(device.getWriteCharacteristicUuid()));
        if (bluetoothGattCharacteristic != null) {
            bluetoothGattCharacteristic.setValue(data);
            if (BleConnection.gatt != null) {
                BleConnection.gatt.writeCharacteristic(bluetoothGattCharacteristic);

                // findCharacteristic returns null when this UUID was not discovered; then only the
                // first write goes out.
                bluetoothGattCharacteristic = BleDevice.findCharacteristic(UUID.fromString("F0020002-0451-4000-B000-000000000000"));

                if (bluetoothGattCharacteristic != null) {
                    // This second write sends whatever value that characteristic already holds,
                    // since setValue is not called on it.
                    BleConnection.gatt.writeCharacteristic(bluetoothGattCharacteristic);
                }

            }
        }
    }
}
