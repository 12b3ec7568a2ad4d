/*
 * Sends THBC-01 frames through FakeBracelet into the app's callback and checks what reaches a
 * MockWebServer and the notification manager. This covers blood pressure with the heart rate taken
 * from the wearing frame, and bracelet status sent on a change or after a minute. It also covers
 * low-battery reports with the notice shown once out of the app, history and current activity
 * batches, and sleep sessions joined over several frames. setUp marks the bracelet as not worn and
 * the last update as zero, so the first worn reading counts as a change.
 */
package com.alvalix.ble.protocol;

import static com.alvalix.ble.FakeBracelet.body;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.HelpActivity;
import com.alvalix.ble.FakeBracelet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import lincare.com.connect_r.R;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BraceletGattCallbackTest {

    private MockWebServer server;
    private FakeBracelet bracelet;

    @Before
    public void setUp() throws Exception {
        // The bracelet's history and sleep times are its wall clock read as UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        AppStatus.getBraceletData().setUsageStatus(false);
        AppStatus.setLastUpdate(0);
        server = TestSupport.startServer();
        bracelet = new FakeBracelet("THBC-01", "D0:39:72:00:00:01").connect();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private List<String> requests(int n) throws Exception {
        // Every request is answered with 200; the helper also asserts that no further request
        // follows.
        return FakeBracelet.requests(server, n, 200);
    }

    /**
     * Returns the start of the given hour that many days back, in seconds; setUp sets the zone to
     * UTC to match how the bracelet's times are read.
     */
    private static long daysBackAt(int days, int hour) {
        Calendar c = new GregorianCalendar();
        c.add(Calendar.DATE, -days);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), hour, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    @Test
    public void batteryWearingAndBloodPressureFramesReachTheServers() throws Exception {
        // Battery, then a worn reading with heart rate 72, then pressure 128/84. The blood upload
        // takes its heart rate from the wearing frame, and the change from not worn to worn sends
        // the status with battery 80.
        bracelet.send(0xa0, 0x00, 0xd0);
        bracelet.send(0xd0, 72, 0x00);
        bracelet.send(0x90, 128, 84);

        List<String> requests = requests(2);
        JsonObject blood = body(requests.get(0)).getAsJsonObject();
        assertEquals("POST /v2/yoloop/user/device/blood/u-1001", requests.get(0).substring(0, 40));
        assertEquals("128/84 72", blood.get("high") + "/" + blood.get("low") + " " + blood.get("heartbeat"));
        assertEquals("PUT /v1/users/u-1001/bracelet/status {\"bluetooth\":false,\"usage_status\":true,\"battery\":80}",
                requests.get(1));
    }

    @Test
    public void lowBatteryNotifiesOnceOutOfTheAppReportsEachTimeAndImplausiblePressureIsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // setup resumes HelpActivity, so the app is in front and the first low reading posts no
        // notice; after pause, the next one does.
        ActivityController<HelpActivity> inFront = Robolectric.buildActivity(HelpActivity.class).setup();
        bracelet.send(0xa0, 0x00, 0x99);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        inFront.pause();
        bracelet.send(0xa0, 0x00, 0x9b);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(context.getString(R.string.LOW_BATTERY, 13),
                notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After the notice is cleared, the third low reading posts none, though each of the three
        // still reports to the server; the pressures 30/84 and 128/20 send nothing.
        manager.cancelAll();
        bracelet.send(0xa0, 0x00, 0x9a);
        bracelet.send(0x90, 30, 84);
        bracelet.send(0x90, 128, 20);

        assertEquals("[POST /v1/users/u-1001/low_battery , POST /v1/users/u-1001/low_battery , "
                + "POST /v1/users/u-1001/low_battery ]", requests(3).toString());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void wearingStatusIsSentWhenItChangesOrAfterAMinute() throws Exception {
        bracelet.send(0xd0, 72, 0x00);
        requests(1);
        // Waits until the first status send is recorded, so the minute rule below is measured from
        // it. Another worn reading then changes nothing, and the not-worn one sends false.
        TestSupport.idleUntil(() -> AppStatus.getLastUpdate() > 0);
        bracelet.send(0xd0, 75, 0x00);
        bracelet.send(0xd0, 0, 0x01);
        assertEquals(false, body(requests(1).get(0)).getAsJsonObject().get("usage_status").getAsBoolean());

        // Neither of these two frames causes a request, so the unchanged not-worn status below
        // goes out only because the last update is set 61 seconds back.
        bracelet.send(0xd0, 1, 0x00);
        bracelet.send(0xd0, 72, 0x00, 0x00);
        AppStatus.setLastUpdate(System.currentTimeMillis() / 1000 - 61);
        bracelet.send(0xd0, 0, 0x01);
        assertEquals(false, body(requests(1).get(0)).getAsJsonObject().get("usage_status").getAsBoolean());
    }

    @Test
    public void historyIsSentOnceByTimeAndJoinsCurrentActivityInBatches() throws Exception {
        bracelet.send(0xa0, 0x00, 0xd0);
        bracelet.send(0xd0, 72, 0x00);
        requests(1);
        int[] history = {0xd1, 0, 0, 0, 0, 1, 0, 0, 10, 0, 0, 100, 0, 0, 70, 0, 0, 0, 0, 0};
        // A repeated record yields one entry, and the copy with the sixth byte set to 2 yields
        // none; the one with the ninth byte 11 lands an hour after the first.
        bracelet.send(history);
        bracelet.send(history);
        history[5] = 2;
        bracelet.send(history);
        history[5] = 1;
        history[8] = 11;
        bracelet.send(history);
        for (int i = 0; i < 24; i++) {
            bracelet.send(0xa8, 0, 0, 0x01, 0xf4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }

        String request = requests(1).get(0);
        assertEquals("POST /v2/yoloop/user/device/activity/u-1001", request.substring(0, 43));
        JsonArray batch = body(request).getAsJsonArray();
        // Two history entries come first, then current entries with steps 0x01f4 = 500, battery 80
        // and heart rate 72; only the first current entry carries the heart rate.
        assertEquals(25, batch.size());
        JsonObject first = batch.get(0).getAsJsonObject();
        assertEquals(daysBackAt(1, 10) + " 100", first.get("created_at") + " " + first.get("steps"));
        assertEquals(daysBackAt(1, 11), batch.get(1).getAsJsonObject().get("created_at").getAsLong());
        JsonObject current = batch.get(2).getAsJsonObject();
        assertEquals("500 80 72", current.get("steps") + " " + current.get("battery_level") + " " + current.get("heartbeat"));
        assertEquals(-1, batch.get(3).getAsJsonObject().get("heartbeat").getAsInt());
    }

    @Test
    public void sleepFramesAreJoinedUntilTheLastAndUploaded() throws Exception {
        int[] middle = {0xe0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] last = {0xe0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0};
        // A session of two frames is too short to upload and is dropped.
        bracelet.send(middle);
        bracelet.send(last);
        // Opens a session that enters sleep at 23:30 and ends at 07:00 the next day, 7.5 hours or
        // 27000 s. The 80 becomes the quality, and the last four bytes open the stage string.
        bracelet.send(0xe0, 3, 0, 0, 0, 3, 14, 23, 30, 3, 15, 7, 0, 6, 10, 80, 0x12, 0x34, 0x56, 0x78);
        bracelet.send(middle);
        bracelet.send(middle);
        // The first closing frame completes the session and uploads it; the extra one after it
        // sends nothing more.
        bracelet.send(last);
        bracelet.send(last);

        String request = requests(1).get(0);
        assertEquals("POST /v2/yoloop/user/device/sleep/u-1001", request.substring(0, 40));
        JsonObject sleep = body(request).getAsJsonObject();
        // The frames carry no year, so the expected time uses the current one.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(new GregorianCalendar(year, 2, 14, 23, 30).getTimeInMillis() / 1000,
                sleep.get("enter_sleep").getAsLong());
        assertEquals("27000 1800 3000 80 2", sleep.get("total_sleep") + " " + sleep.get("deep_sleep_time") + " "
                + sleep.get("light_sleep_time") + " " + sleep.get("sleep_quality") + " " + sleep.get("awake_times"));
        assertEquals("12345678" + "00".repeat(27), sleep.get("deep_shalow").getAsString());
    }
}
