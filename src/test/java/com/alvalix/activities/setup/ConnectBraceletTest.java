/*
 * Drives connecting a bracelet from the connect screen. The first test taps a FakeBracelet from
 * the found list, makes the system report a GATT connection, and checks the debug upload to the
 * mock server, the saved address, the order of frames written to the bracelet and the connected
 * label. The second taps a bracelet that never answers and runs the connect timeout at once,
 * checking the dialog closes with a message.
 */
package com.alvalix.activities.setup;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.BleScanner;
import com.alvalix.ble.FakeBracelet;

import lincare.com.connect_r.R;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectBraceletTest {

    @Test
    public void pickedBraceletIsConnectedSetUpAndShownAsConnected() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        MockWebServer server = TestSupport.startServer();
        FakeBracelet bracelet = new FakeBracelet("F1", "C4:7C:8D:00:00:01");
        // Putting the device in the scanner's static list fills the connect screen's list without
        // a scan.
        BleScanner.foundDevices.add(bracelet.device);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BluetoothManager manager = activity.getSystemService(BluetoothManager.class);
        shadowOf(manager.getAdapter()).setEnabled(true);
        activity.showFragment(ConnectFragment.class, ConnectFragment.TAG);
        idle();

        shadowOf((ListView) activity.findViewById(R.id.list_bracelet)).performItemClick(0);
        idle();
        bracelet.attach();
        // The manager lists the device as connected for GATT and the shadow reports the change
        // with status 0, which is success; the second of looper time lets the setup steps and the
        // debug request run.
        shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, bracelet.device);
        shadowOf(bracelet.device).simulateGattConnectionChange(0, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String debug = FakeBracelet.requests(server, 1, 200).get(0);
        assertEquals("PUT /v1/connect/persons/u-1001/debug", debug.substring(0, 36));
        assertEquals("F1", FakeBracelet.body(debug).getAsJsonObject().get("bracelet_model").getAsString());
        assertEquals("C4:7C:8D:00:00:01", AppStatus.getMacAddress());

        List<String> heads = new ArrayList<>();
        // Only the first 12 hex digits of each frame are compared; a shorter frame, such as the
        // four-digit first one, is kept whole.
        bracelet.written.forEach(frame -> heads.add(frame.substring(0, Math.min(frame.length(), 12))));
        // notifications on, time set, data asked for; then, from the status screen, time and profile
        assertEquals(Arrays.asList("0100", "ab000bff9380", "ab0009ff5180", "ab000bff9380", "ab000aff7446"), heads);
        assertFalse(ConnectFragment.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.CONNECTED),
                ((TextView) activity.findViewById(R.id.braceletMessage)).getText().toString());
        server.shutdown();
    }

    @Test
    public void braceletThatDoesNotAnswerEndsTheWaitWithAMessage() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        BleScanner.foundDevices.add(new FakeBracelet("F1", "C4:7C:8D:00:00:05").device);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.showFragment(ConnectFragment.class, ConnectFragment.TAG);
        idle();
        ListView list = (ListView) activity.findViewById(R.id.list_bracelet);
        shadowOf(list).performItemClick(0);
        idle();

        // The timeout, run now on the connect screen's executor.
        ConnectFragment.timeoutFuture.cancel(false);
        // The scheduled timeout is cancelled and the same runnable, built with the list's click
        // listener, is run on the executor and awaited with get, so its work is done before the
        // looper runs the posted UI steps.
        ConnectFragment.executor.submit(new ConnectTimeoutRunnable((ConnectItemClickListener) list.getOnItemClickListener())).get();
        idle();
        assertFalse(ConnectFragment.progressDialog.isShowing());
        assertEquals("Não foi possível se conectar a sua pulseira. Tente novamente", ShadowToast.getTextOfLatestToast());
        // Ends the attempt through the static BleConnection before the test ends.
        BleConnection.disconnect();
        idle();
    }
}
