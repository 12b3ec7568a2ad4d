/*
 * Feeds BLEReconnect adapter state broadcasts and checks the toast each state shows. Turning
 * Bluetooth off also posts the lost-connection notification, but only when no activity is in
 * front.
 */
package com.alvalix.ble;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvalix.activities.MainActivity;

import lincare.com.connect_r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothStateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an adapter state-change broadcast that carries the given state in EXTRA_STATE, where
     * the receiver reads it.
     */
    private static Intent stateChanged(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }

    private List<Notification> notifications() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void turningBluetoothOffWarnsAndNotifiesTheLostConnection() {
        // The receiver is registered and reached through a real broadcast, so its intent filter is
        // exercised too; idle delivers the broadcast on the main looper.
        context.registerReceiver(new BLEReconnect(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.sendBroadcast(stateChanged(BluetoothAdapter.STATE_TURNING_OFF));
        idle();

        assertEquals("Bluetooth desligado!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, notifications().size());
        assertEquals(context.getString(R.string.LOST_CONNECTION),
                notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void otherStatesOnlyWarnAndOtherBroadcastsAreIgnored() {
        BLEReconnect receiver = new BLEReconnect();
        // Called directly: STATE_OFF and STATE_TURNING_ON each show a toast. STATE_ON, a state
        // change without the extra, and another action with a turning-off extra show nothing, so
        // the count is two toasts and no notification.
        receiver.onReceive(context, stateChanged(BluetoothAdapter.STATE_OFF));
        assertEquals("Desligando o bluetooth", ShadowToast.getTextOfLatestToast());
        receiver.onReceive(context, stateChanged(BluetoothAdapter.STATE_TURNING_ON));
        assertEquals("Ligando o bluetooth", ShadowToast.getTextOfLatestToast());
        receiver.onReceive(context, stateChanged(BluetoothAdapter.STATE_ON));
        receiver.onReceive(context, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        receiver.onReceive(context, new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, notifications().size());
    }

    @Test
    public void lostConnectionIsNotifiedOnlyWhileTheAppIsNotInFront() {
        // setup resumes MainActivity, which puts the app in front and suppresses the notice; after
        // pause, the same broadcast posts it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        new BLEReconnect().onReceive(context, stateChanged(BluetoothAdapter.STATE_TURNING_OFF));
        assertEquals(0, notifications().size());

        main.pause();
        new BLEReconnect().onReceive(context, stateChanged(BluetoothAdapter.STATE_TURNING_OFF));
        assertEquals(1, notifications().size());
    }
}
