package com.alvalix.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Writes data to the characteristic whose UUID matches getWriteCharacteristicUuid. Does nothing if
 * that characteristic was not discovered or there is no GATT client.
 */
class WriteCharacteristicTask implements Runnable {

    final BleDevice device;
    final byte[] data;

    WriteCharacteristicTask(BleDevice device, byte[] data) {
        this.device = device;
        this.data = data;
    }

    @Override
    public void run() {
        BluetoothGattCharacteristic characteristic = BleDevice.findCharacteristic(UUID.fromString(device.getWriteCharacteristicUuid()));
        if (characteristic != null) {
            characteristic.setValue(data);
            if (BleConnection.gatt != null) {
                BleConnection.gatt.writeCharacteristic(characteristic);
            }
        }
    }

}
