/*
 * Sends a help request for the current user. The connected BleDevice is passed to the callback so
 * the outcome is reported back through it.
 */
package com.alvalix.api;

import com.alvalix.AppStatus;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.BleDevice;

public class HelpButtonSender {
    public static void sendHelpRequest() {
        String user = AppStatus.getUser().getUserId();
        BleDevice device = BleConnection.getBleDevice();
        ApiClient.stormwindService().helpButton(user).enqueue(new HelpButtonCallback(device));
    }
}
