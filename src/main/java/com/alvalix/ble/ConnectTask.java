/*
 * Runs on the main looper after connect and opens a GATT client to the chosen device with the
 * chosen callback.
 */
package com.alvalix.ble;

import android.content.Context;
import android.util.Log;

import com.alvalix.Connect;

final class ConnectTask implements Runnable {

    final Context context;

    ConnectTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        // Returns without connecting if a reset cleared the callback before this task ran.
        if (BleConnection.gattCallback == null) {
            Log.d("BLEConnection", "ERRO: callback ainda não foi setado!!!!");
            return;
        }

        Log.d("BLEConnection", "Tentando conectar!!!");
        if (!BleConnection.isConnected(Connect.getAppContext())) {
            Log.d("BLEConnection", "Vai conectar!!!");

            // The old client is disconnected and closed before the field is overwritten, so it is
            // released.
            if (BleConnection.gatt != null) {
                Log.d("BLEConnection", "zerando mBluetoothGatt");
                BleConnection.gatt.disconnect();
                BleConnection.gatt.close();
            }
            // autoConnect false asks for a direct connection; the outcome arrives in
            // gattCallback.onConnectionStateChange.
            BleConnection.gatt = BleConnection.connectingDevice.connectGatt(context, false, BleConnection.gattCallback);
        }
    }
}
