/*
 * Robolectric tests of ApiClient's store-and-retry behavior. Uploads that cannot be sent, because
 * the device is offline or the server answered with an error, are saved in Realm. Each
 * sendActivityData call then resends a limited number of them once the device is online. setOnline
 * switches the shadow connectivity state. Activity summaries are resent 20 per pass and joined to
 * the next live upload. Sleep bundles are retried 30 per pass. Pressure and oximetry bundles are
 * resent while stored debug bundles stay.
 */
package com.alvalix.api;

import static com.alvalix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.activities.setup.TechnicalInformationFragment;
import com.alvalix.ble.FakeBracelet;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.DataBundle;
import com.alvalix.data.DeviceInfo;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.OximetryRecord;
import com.alvalix.data.SleepSession;

import io.realm.Realm;

import lincare.com.connect_r.R;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OfflineRetryTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Online means a connected Wi-Fi NetworkInfo; offline means no active network at all.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The time is 1700000000 plus the step count, so each record is distinct and the one with 1
     * step has created_at 1700000001.
     */
    private static ActivitySummary activity(int steps) {
        ActivitySummary activity = new ActivitySummary();
        activity.setSteps(steps);
        activity.setBatteryLevel(80);
        activity.setCurrentTime(1700000000L + steps);
        return activity;
    }

    /**
     * Counts every stored row of the type through the default Realm.
     */
    private static int stored(Class<? extends io.realm.RealmObject> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }

    @Test
    public void offlineActivitiesAreStoredShownAndResentOnline() throws Exception {
        setOnline(false);
        for (int i = 1; i <= 25; i++) {
            ApiClient.sendActivity(activity(i), "00:11:22:33:44:55", "1234");
        }
        // All 25 offline sends are stored, one row each.
        assertEquals(25, stored(ActivitySummary.class));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.showFragmentWithBackStack(TechnicalInformationFragment.class, TechnicalInformationFragment.TAG, "TECHNICAL");
        TestSupport.idle();
        TextView pending = main.findViewById(R.id.TIToSend);
        assertTrue(pending.getText().toString(), pending.getText().toString().contains("25"));

        // Online, each pass resends at most 20; the resent records join the upload batch, which
        // leaves with the 26th record.
        setOnline(true);
        server.enqueue(TestSupport.status(200));
        ApiClient.sendActivityData();
        // The first pass takes 20 of the 25 records, leaving 5; the second pass takes the rest.
        assertEquals(5, stored(ActivitySummary.class));
        ApiClient.sendActivityData();
        assertEquals(0, stored(ActivitySummary.class));
        // These passes send nothing themselves; the single queued 200 is left for the later batch.
        assertEquals(0, server.getRequestCount());

        ApiClient.sendActivity(activity(26), "00:11:22:33:44:55", "1234");
        RecordedRequest batch = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /v2/yoloop/user/device/activity/u-1001 HTTP/1.1", batch.getRequestLine());
        String body = batch.getBody().readUtf8();
        // Splitting on the key gives one more piece than there are occurrences, so 26 pieces mean
        // 25 records. The body must start with the oldest record, the one with 1 step.
        assertEquals(25, body.split("\"created_at\"").length - 1);
        assertTrue(body, body.startsWith("[{\"battery_level\":80,\"created_at\":1700000001,"));
    }

    @Test
    public void failedSleepUploadsAreStoredAndRetried30APass() throws Exception {
        SleepSession session = new SleepSession();
        session.setEnterSleep(1700000000L);
        session.setOutSleep(1700028800L);
        session.setTotalSleep(28800);
        // A 500 answer makes sendSleep store the session as a DataBundle of type SLEEP.
        server.enqueue(TestSupport.status(500));
        ApiClient.sendSleep(session);
        assertEquals("/v2/yoloop/user/device/sleep/u-1001", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The bundle is saved after the response comes back, so the looper runs until it appears.
        idleUntil(() -> stored(DataBundle.class) == 1);
        DataBundle bundle = Realm.getDefaultInstance().where(DataBundle.class).findFirst();
        assertEquals("SLEEP", bundle.getType());
        assertEquals(1700000000L, bundle.getSleepSession().getEnterSleep());

        // Offline, an upload is stored at once.
        setOnline(false);
        for (int i = 0; i < 30; i++) {
            ApiClient.sendSleep(session);
        }
        // 1 stored after the failure plus 30 stored offline gives 31, while the server still
        // counts only the first request.
        assertEquals(31, stored(DataBundle.class));
        assertEquals(1, server.getRequestCount());

        setOnline(true);
        for (int i = 0; i < 30; i++) {
            // One 201 is queued for each of the 30 bundles a single pass resends.
            server.enqueue(TestSupport.status(201));
        }
        ApiClient.sendActivityData();
        // 31 minus the 30 resent in one pass leaves 1.
        assertEquals(1, stored(DataBundle.class));
        RecordedRequest retry = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(retry.getBody().readUtf8().contains("\"enter_sleep\":1700000000,\"out_sleep\":1700028800"));
    }

    @Test
    public void offlinePressureAndOximetryAreStoredAndResentOnlineBehindUnsentDebugRecords() throws Exception {
        HeartRateRecord pressure = new HeartRateRecord();
        pressure.setHigh(128);
        pressure.setLow(84);
        pressure.setCurrentTime(1700000000L);
        OximetryRecord oximetry = new OximetryRecord();
        oximetry.setOximetry(97);
        oximetry.setCurrentTime(1700000060L);
        setOnline(false);
        // Each connection while offline stores its debug record, which is not resent.
        for (int i = 0; i < 30; i++) {
            // 30 debug bundles are stored while offline.
            ApiClient.sendDebugData(new DeviceInfo("Google", "Pixel", "15", 35, "2.4", 30, "THBC-01"));
        }
        ApiClient.sendBloodPressure(pressure, 1234);
        ApiClient.sendOximetry(oximetry, 1234);
        // 30 debug bundles plus one pressure and one oximetry bundle give 32.
        assertEquals(32, stored(DataBundle.class));

        setOnline(true);
        ApiClient.sendActivityData();
        // Only the pressure and oximetry bundles leave, so 32 minus 2 leaves the 30 debug bundles.
        assertEquals(30, stored(DataBundle.class));
        List<String> requests = FakeBracelet.requests(server, 2, 201);
        // Requests come back as method, path and body strings in the order received, with blood
        // pressure first. The pressure values are POSTed under the user id.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /v2/yoloop/user/device/blood/u-1001 ")
                && requests.get(0).contains("\"high\":128,\"low\":84,\"created_at\":1700000000"));
        // Oximetry is sent with PUT under the PIN instead of the user id.
        assertEquals("PUT /v1/oximetry/1234 {\"oximetry\":97,\"curr_time\":1700000060}", requests.get(1));
    }
}
