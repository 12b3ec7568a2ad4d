/*
 * Tests the connection status screen for a logged-in user with a saved bracelet address. Each step
 * changes network or Bluetooth state through Robolectric shadows, advances the looper a second so
 * the screen's refresh runs, and compares the face, both icons and the messages. Other tests check
 * that refresh stops while paused, that a tap while disconnected opens troubleshooting whose steps
 * follow the internet state, that Bluetooth enabling is asked once, and that another connected
 * device does not count.
 */
package com.alvalix.activities.setup;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.ble.BleConnection;

import lincare.com.connect_r.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectStatusTest {

    private static final String MAC = "C4:7C:8D:6A:11:22";
    /** BleConnection keeps the adapter of the first test in a static field: later scans run on that one. */
    private static BluetoothAdapter adapter;

    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The network active when the test object is built, kept so setOnline(true) can restore it
     * after it was set to null.
     */
    private final NetworkInfo online = connectivity.getActiveNetworkInfo();

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        // Enables both the stored adapter and the current default one, which can be different
        // objects in later tests.
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Stops any scan and connection left from before and idles the looper to run their posted
        // work, and only then saves the address the screen reconnects to.
        BleConnection.stopScan(false);
        BleConnection.disconnect();
        idle();
        AppStatus.setMacAddress(MAC);
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void setOnline(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
    }

    private static int resource(Drawable drawable) {
        // Drawables are compared by the resource id the shadow recorded when they were created.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * face is the expected drawable id of the status button and status the string id of the status
     * message; both icons and both messages follow the boolean flags.
     */
    private static void assertStatus(MainActivity activity, int face, boolean internet, boolean bracelet, int status) {
        assertEquals(face, resource(activity.findViewById(R.id.statusButton).getBackground()));
        assertEquals(internet ? R.drawable.ic_internet_on : R.drawable.ic_internet_off,
                resource(((ImageView) activity.findViewById(R.id.internetIcon)).getDrawable()));
        assertEquals(bracelet ? R.drawable.ic_bracelet_on : R.drawable.ic_bracelet_off,
                resource(((ImageView) activity.findViewById(R.id.braceletIcon)).getDrawable()));
        assertEquals(activity.getString(internet ? R.string.CONNECTED : R.string.DISCONNECTED), text(activity, R.id.internetMessage));
        assertEquals(activity.getString(bracelet ? R.string.CONNECTED : R.string.DISCONNECTED), text(activity, R.id.braceletMessage));
        assertEquals(activity.getText(status).toString(), text(activity, R.id.statusMessage));
    }

    @Test
    public void faceAndIconsFollowInternetAndBracelet() {
        setOnline(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // In every case checked here, the first digit of the status id follows the internet and
        // the second the bracelet, e.g. online without bracelet gives STATUS_10.
        assertStatus(activity, R.drawable.ic_sad, false, false, R.string.STATUS_00);

        setOnline(true);
        tick();
        assertStatus(activity, R.drawable.ic_straight, true, false, R.string.STATUS_10);

        // The screen's reconnect scan finds the saved bracelet, and the system reports it connected.
        BluetoothDevice bracelet = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(bracelet).setName("F1");
        // Delivers the scan result to every LE scan callback registered on the stored adapter,
        // with a signal of -60 and an empty scan record.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(bracelet, -60, new byte[0]);
        }
        shadowOf((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, bracelet);
        tick();
        assertStatus(activity, R.drawable.ic_happy, true, true, R.string.STATUS_11);

        setOnline(false);
        tick();
        // Only one of the two connected gives the straight face, whichever one it is.
        assertStatus(activity, R.drawable.ic_straight, false, true, R.string.STATUS_01);

        // Connected: tapping the face does not open troubleshooting.
        activity.findViewById(R.id.statusButton).performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof ConnectStatusFragment);
    }

    @Test
    public void refreshStopsWhilePaused() {
        // setup runs the activity through resume, then pause; the state read is the one from the
        // refresh done before pausing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        idle();
        assertStatus(activity, R.drawable.ic_straight, true, false, R.string.STATUS_10);

        setOnline(false);
        tick();
        tick();
        // Two more seconds offline leave the online state on screen, so no refresh ran while
        // paused.
        assertStatus(activity, R.drawable.ic_straight, true, false, R.string.STATUS_10);
    }

    @Test
    public void tapWhileDisconnectedOpensTroubleshootingWhoseSearchForgetsBracelet() {
        setOnline(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // Offline the four steps start at the first entry; online the list starts at the second,
        // so step1 shows entry 1, step3 shows entry 3, and step four and its number are hidden.
        String[] steps = activity.getResources().getStringArray(R.array.INSTRUCTIONS);

        activity.findViewById(R.id.statusButton).performClick();
        idle();
        assertEquals(steps[0], text(activity, R.id.step1));
        assertEquals(steps[3], text(activity, R.id.step4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.step4).getVisibility());

        // Back, as a device does it (Robolectric's onBackPressed only finishes the activity).
        activity.getFragmentManager().popBackStackImmediate();
        setOnline(true);
        activity.findViewById(R.id.statusButton).performClick();
        idle();
        assertEquals(steps[1], text(activity, R.id.step1));
        assertEquals(steps[3], text(activity, R.id.step3));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.step4).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.numberStep4).getVisibility());

        activity.findViewById(R.id.trouble_search_button).performClick();
        idle();
        assertEquals("", AppStatus.getMacAddress());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof SearchFragment);
    }

    private static int enableRequests(MainActivity activity) {
        int requests = 0;
        // Drains every started intent, counting only Bluetooth enable requests, so the next count
        // starts from an empty queue.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())) {
                requests++;
            }
        }
        return requests;
    }

    @Test
    public void bluetoothOffIsAskedOnceAndNotAgainAfterTheUserDeclines() {
        // Only the default adapter is turned off; the first tick after setup must ask once.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tick();
        assertEquals(1, enableRequests(controller.get()));

        // Declined: the screen comes back with Bluetooth still off.
        controller.pause().resume();
        tick();
        tick();
        assertEquals(0, enableRequests(controller.get()));
    }

    @Test
    public void statusScreenOpensWhileAnotherBluetoothDeviceIsConnected() {
        // A connected GATT device with a different address must leave the bracelet shown as
        // disconnected while the screen still opens.
        BluetoothDevice watch = ShadowBluetoothDevice.newInstance("A0:B1:C2:D3:E4:F5");
        shadowOf((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, watch);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertStatus(activity, R.drawable.ic_straight, true, false, R.string.STATUS_10);
    }
}
