/*
 * Robolectric tests of the bracelet search screen that a logged-in user with coarse location
 * granted reaches. The search button opens a progress dialog and starts a BLE scan on the shadow
 * adapter. Scan results are delivered by calling the registered LeScanCallbacks directly. Tests
 * check that a device named F1 or THBC-01 ends the scan and opens ConnectFragment with a list,
 * that other names are ignored, and that a timeout or the dialog's cancel button stops the scan.
 * They also check that a missing permission or disabled Bluetooth leads to a request.
 * SearchFragment, BleScanner and BleConnection keep static state across tests, so setUp and
 * tearDown reset it.
 */
package com.alvalix.activities.setup;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.BleScanner;

import lincare.com.connect_r.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ScheduledFuture;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** BleConnection keeps the adapter of the first test in a static field: later scans run on that one. */
    private static BluetoothAdapter adapter;

    /**
     * Logging in before the activity starts makes MainActivity skip the login screen and open on
     * search.
     */
    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        // Both the cached adapter and the current default adapter are enabled because they can
        // differ after the first test, and missingLocationPermissionOrBluetoothIsAskedFor disables
        // the default one.
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Drops any connection left by an earlier test; idle then runs the work that the drop
        // posts.
        BleConnection.disconnect();
        idle();
    }

    @After
    public void tearDown() {
        // A scan left open here would be stopped by its timeout in the middle of the next test.
        if (SearchFragment.timeoutFuture != null) {
            SearchFragment.timeoutFuture.cancel(true);
        }
    }

    /**
     * The permission is granted before the activity is created so that no explanation dialog
     * covers the search screen.
     */
    private MainActivity searchScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(SearchFragment.TAG));
        return activity;
    }

    /**
     * The name may be null, which lets tests deliver a device that reports no name.
     */
    private static BluetoothDevice bracelet(String mac, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Delivers the device to every callback registered at that moment, with an RSSI of -60 and an
     * empty scan record. With no scan running the loop does nothing. idle then runs the UI work
     * that the callbacks post.
     */
    private void found(BluetoothDevice device) {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, -60, new byte[0]);
        }
        idle();
    }

    @Test
    public void searchButtonScansAndFoundBraceletOpensList() {
        MainActivity activity = searchScreen();

        activity.findViewById(R.id.search_button).performClick();
        idle();
        assertTrue(SearchFragment.scanDialog.isShowing());
        // Exactly one callback is registered, so each found call is delivered once per scan.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());

        found(bracelet("C4:7C:8D:6A:11:22", "F1"));

        // The first matching device ends the scan: the dialog closes, the callbacks are removed
        // and ConnectFragment is shown.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(ConnectFragment.TAG));
        assertFalse(SearchFragment.scanDialog.isShowing());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        ListView list = activity.findViewById(R.id.list_bracelet);
        assertEquals(1, list.getAdapter().getCount());
        // Each list item's text contains the device's MAC address.
        assertTrue(list.getAdapter().getItem(0).toString().contains("C4:7C:8D:6A:11:22"));
    }

    @Test
    public void onlyF1AndThbcBraceletsAreListedOnce() {
        MainActivity activity = searchScreen();
        activity.findViewById(R.id.search_button).performClick();
        idle();

        found(bracelet("11:22:33:44:55:66", "Mi Band"));
        found(bracelet("11:22:33:44:55:77", null));
        // Devices named "Mi Band" or with no name leave the app on the search screen and add
        // nothing to foundDevices.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(SearchFragment.TAG));
        assertTrue(BleScanner.foundDevices.isEmpty());

        BluetoothDevice thbc = bracelet("C4:7C:8D:6A:33:44", "THBC-01");
        found(thbc);
        // Delivering the same device twice must leave only one entry.
        found(thbc);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(ConnectFragment.TAG));
        assertEquals(1, BleScanner.foundDevices.size());
    }

    @Test
    public void timeoutAndCancelEndTheScan() throws InterruptedException {
        MainActivity activity = searchScreen();

        activity.findViewById(R.id.search_button).performClick();
        idle();
        ProgressDialog first = SearchFragment.scanDialog;
        // The scan timeout runs on a ScheduledFuture in real time rather than on the looper, so
        // the test sleeps. It waits in 100 ms steps, up to 130 of them (about 13 seconds), for the
        // dialog to close.
        for (int i = 0; i < 130 && first.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(first.isShowing());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        activity.findViewById(R.id.search_button).performClick();
        idle();
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        // The future is kept before cancelling so the test checks the one belonging to this scan.
        ScheduledFuture timeout = SearchFragment.timeoutFuture;
        SearchFragment.scanDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(timeout.isCancelled());
        assertFalse(SearchFragment.scanDialog.isShowing());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // Cancelling keeps the search screen rather than moving on.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(SearchFragment.TAG));
    }

    @Test
    public void missingLocationPermissionOrBluetoothIsAskedFor() {
        // No permission is granted here, so the activity first shows a support AlertDialog
        // explaining the request.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation instanceof android.support.v7.app.AlertDialog);
        assertTrue(explanation.isShowing());
        explanation.dismiss();
        idle();
        // After the dialog is dismissed, the permission request is recorded by Robolectric as a
        // started activity with the platform's REQUEST_PERMISSIONS action and the permission names
        // extra.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);

        // The number of dialogs is recorded so the test can prove that a screen with the
        // permission granted shows no explanation dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity granted = searchScreen();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Disabling the default adapter makes the search click start an ACTION_REQUEST_ENABLE
        // activity, and the scan dialog still shows.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        granted.findViewById(R.id.search_button).performClick();
        idle();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(granted).getNextStartedActivity().getAction());
        assertTrue(SearchFragment.scanDialog.isShowing());
    }
}
