/*
 * Drives the app's BLE connection through a FakeBracelet that stands between the shadow GATT
 * client and the app's callback. The tests check lost-link notifications, the reconnect scan after
 * failed set-up steps, and which scanned device the reconnect scan connects. Each test starts from
 * a cleared store, a logged-in user, a created MainActivity and a bracelet that is already
 * connected. BleGattCallback.reconnectFuture and BleScanner.reconnectScanCallback are static and
 * shared between tests, so the helpers cancel the first and check the second through
 * FakeBracelet.reconnectScanRunning.
 */
package com.alvalix.ble;

import static android.bluetooth.BluetoothProfile.STATE_CONNECTED;
import static android.bluetooth.BluetoothProfile.STATE_DISCONNECTED;
import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.ble.protocol.BloodPressureCommands;

import lincare.com.connect_r.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleConnectionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private FakeBracelet bracelet;

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        // The activity is only created, never resumed; BluetoothStateTest shows that a resumed
        // activity suppresses the lost-connection notice, and this class expects to see it.
        Robolectric.buildActivity(MainActivity.class).create();
        bracelet = new FakeBracelet("F1", "C4:7C:8D:00:00:02").connect();
        ((BleGattCallback) bracelet.app).connected = true;
    }

    private void connectionEvent(int state) {
        bracelet.onConnectionStateChange(bracelet.gatt, BluetoothGatt.GATT_SUCCESS, state);
        // Cancels any reconnect the callback scheduled, so that it cannot fire later and change
        // the counts; false lets a run already in progress finish.
        if (BleGattCallback.reconnectFuture != null) {
            BleGattCallback.reconnectFuture.cancel(false);
            BleGattCallback.reconnectFuture = null;
        }
    }

    private List<Notification> notifications() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Stops any scan already running, so that reconnectScanRunning afterwards reflects only the
     * step under test.
     */
    private void stopScan() {
        BleConnection.stopScan(false);
        idle();
    }

    @Test
    public void onlyTheLastLostLinkIsNotifiedAndNotAfterTheUsersDisconnect() {
        // Two connected events, then two losses: the first loss posts nothing and only the second
        // posts the lost-connection text.
        connectionEvent(STATE_CONNECTED);
        connectionEvent(STATE_CONNECTED);
        connectionEvent(STATE_DISCONNECTED);
        assertEquals(0, notifications().size());
        connectionEvent(STATE_DISCONNECTED);
        assertEquals(1, notifications().size());
        assertEquals(context.getString(R.string.LOST_CONNECTION),
                notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Clears the notice so the next check starts from zero; after BleConnection.disconnect,
        // the following loss closes the GATT client and posts nothing.
        context.getSystemService(NotificationManager.class).cancelAll();
        connectionEvent(STATE_CONNECTED);
        BleConnection.disconnect();
        idle();
        connectionEvent(STATE_DISCONNECTED);
        assertTrue(shadowOf(bracelet.gatt).isClosed());
        assertEquals(0, notifications().size());
    }

    @Test
    public void failedSetUpStepsSearchAgain() throws Exception {
        stopScan();
        bracelet.onServicesDiscovered(bracelet.gatt, BluetoothGatt.GATT_FAILURE);
        idle();
        assertTrue(FakeBracelet.reconnectScanRunning());

        stopScan();
        // Running the connection check task directly closes the client and starts the search
        // again.
        new ConnectionCheckTask((BleGattCallback) bracelet.app).run();
        idle();
        assertTrue(FakeBracelet.reconnectScanRunning());
        assertTrue(shadowOf(bracelet.gatt).isClosed());
    }

    @Test
    public void missingCharacteristicClosesTheLinkAndSearchesAgain() throws Exception {
        stopScan();
        // With no discovered characteristics the descriptor step finds nothing to enable, so
        // BleConnection.gatt is cleared and the client closed.
        BleDevice.characteristics.clear();
        new DescriptorEnableTask((BleGattCallback) bracelet.app).run();
        idle();
        assertTrue(FakeBracelet.reconnectScanRunning());
        assertNull(BleConnection.gatt);
        assertTrue(shadowOf(bracelet.gatt).isClosed());
    }

    @Test
    public void reconnectScanConnectsOnlyTheSavedBraceletOnce() throws Exception {
        stopScan();
        // The address is saved in lower case while the bracelets advertise upper case, so the
        // match must ignore case; the other bracelet has the same name but a different address.
        AppStatus.setMacAddress("c4:7c:8d:00:00:03");
        FakeBracelet other = new FakeBracelet("F1", "C4:7C:8D:00:00:09");
        FakeBracelet saved = new FakeBracelet("F1", "C4:7C:8D:00:00:03");
        BleConnection.searchForDevice();
        idle();
        assertTrue(FakeBracelet.reconnectScanRunning());

        BleScanner.reconnectScanCallback.onLeScan(other.device, -60, new byte[0]);
        BleScanner.reconnectScanCallback.onLeScan(saved.device, -60, new byte[0]);
        idle();
        assertEquals(0, shadowOf(other.device).getBluetoothGatts().size());
        assertEquals(1, shadowOf(saved.device).getBluetoothGatts().size());
        assertFalse(FakeBracelet.reconnectScanRunning());

        // Once the manager reports the saved bracelet as connected over GATT, a further scan
        // result opens no second client.
        shadowOf(context.getSystemService(BluetoothManager.class))
                .addDevice(BluetoothProfile.GATT, STATE_CONNECTED, saved.device);
        BleScanner.reconnectScanCallback.onLeScan(saved.device, -60, new byte[0]);
        idle();
        assertEquals(1, shadowOf(saved.device).getBluetoothGatts().size());
    }

    @Test
    public void reconnectScanConnectsTheSavedBraceletThatAdvertisesNoName() throws Exception {
        stopScan();
        AppStatus.setMacAddress("D0:39:72:00:00:04");
        FakeBracelet saved = new FakeBracelet("THBC-01", "D0:39:72:00:00:04");
        // The bracelet advertises no name, yet the reconnect scan still connects it by address and
        // the app still picks BloodPressureCommands for it.
        shadowOf(saved.device).setName(null);
        BleConnection.searchForDevice();
        idle();

        BleScanner.reconnectScanCallback.onLeScan(saved.device, -60, new byte[0]);
        idle();
        assertEquals(1, shadowOf(saved.device).getBluetoothGatts().size());
        assertTrue(BleConnection.getBleDevice() instanceof BloodPressureCommands);
    }
}
