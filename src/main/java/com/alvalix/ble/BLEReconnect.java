/*
 * Broadcast receiver that reacts to Bluetooth adapter state changes by showing a short toast and
 * logging for each state. Only ACTION_STATE_CHANGED intents are handled; the new state comes from
 * EXTRA_STATE, defaulting to ERROR, which matches no case and is ignored. On the turning-off
 * transition it also posts the lost-connection notification through NotificationHelper.
 */
package com.alvalix.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alvalix.services.NotificationHelper;

public class BLEReconnect extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("BLEReconnect", "Bluetooth foi desconectado");
        Log.d("BroadcastActions", "Action " + action + "received");
        if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            final int state =
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // STATE_ON only logs; no toast is shown and no reconnect is started here.
            switch (state) {
                case BluetoothAdapter.STATE_OFF: {
                    Toast.makeText(context, "Desligando o bluetooth", Toast.LENGTH_SHORT).show();
                    Log.d("BroadcastActions", "Bluetooth is off");
                } break;
                case BluetoothAdapter.STATE_TURNING_OFF: {
                    Toast.makeText(context, "Bluetooth desligado!", Toast.LENGTH_SHORT).show();
                    NotificationHelper.showLostConnectionNotification(context);
                    Log.d("BroadcastActions", "Bluetooth is turning off");
                } break;
                case BluetoothAdapter.STATE_TURNING_ON: {
                    Toast.makeText(context, "Ligando o bluetooth", Toast.LENGTH_SHORT).show();
                    Log.d("BroadcastActions", "Bluetooth is turning on");
                } break;
                case BluetoothAdapter.STATE_ON: {
                    Log.d("BroadcastActions", "Bluetooth ligado!");
                } break;
            }
        }
    }

}
