/*
 * Sends F1 bracelet frames through FakeBracelet into the app's callback and checks the HTTP
 * requests they cause on a MockWebServer. Covered are sleep, oximetry and blood pressure uploads,
 * dropping records already sent, the help request with its answer written back to the bracelet,
 * and activity batches built from history and current readings. FakeBracelet.requests answers a
 * fixed number of requests, asserts that no more arrive and sorts them as text. As a result POST
 * comes before PUT, and the order of the assertions does not follow the order of the frames.
 */
package com.alvalix.ble.f1;

import static com.alvalix.ble.FakeBracelet.body;
import static org.junit.Assert.assertEquals;

import com.alvalix.TestSupport;
import com.alvalix.ble.FakeBracelet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class F1CallbackTest {

    /**
     * Dates come as year minus 2000, month, day, hour and minute. SLEEP enters sleep at 23:30 on
     * day 14 with sleep type 1 and duration 0x002d = 45. OXIMETRY reads 97 at 06:10, and PRESSURE
     * reads 128/84 at 06:20 on day 15.
     */
    private static final int[] SLEEP = {0xab, 0, 0x0b, 0xff, 0x52, 0x80, 25, 3, 14, 23, 30, 1, 0x00, 0x2d};
    private static final int[] OXIMETRY = {0xab, 0, 0x0a, 0xff, 0x31, 0x12, 25, 3, 15, 6, 10, 97};
    private static final int[] PRESSURE = {0xab, 0, 0x0b, 0xff, 0x31, 0x14, 25, 3, 15, 6, 20, 128, 84};

    private MockWebServer server;
    private FakeBracelet bracelet;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        server = TestSupport.startServer();
        bracelet = new FakeBracelet("F1", "C4:7C:8D:00:00:04").connect();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private List<String> requests(int n, int code) throws Exception {
        return FakeBracelet.requests(server, n, code);
    }

    private static long utc(int month, int day, int hour, int minute) {
        // Calendar months count from zero, hence month - 1; the time is read in the default zone
        // and turned into seconds.
        return new GregorianCalendar(2025, month - 1, day, hour, minute).getTimeInMillis() / 1000;
    }

    @Test
    public void sleepOximetryAndPressureFramesReachTheServers() throws Exception {
        bracelet.send(SLEEP);
        bracelet.send(OXIMETRY);
        bracelet.send(PRESSURE);

        List<String> requests = requests(3, 201);
        JsonObject pressure = body(requests.get(0)).getAsJsonObject();
        assertEquals("POST /v2/yoloop/user/device/blood/u-1001", requests.get(0).substring(0, 40));
        assertEquals("128/84 " + utc(3, 15, 6, 20),
                pressure.get("high") + "/" + pressure.get("low") + " " + pressure.get("created_at"));
        assertEquals("PUT /v1/oximetry/1234 {\"user_id\":\"u-1001\",\"oximetry\":97,\"curr_time\":"
                + utc(3, 15, 6, 10) + "}", requests.get(1));
        assertEquals("PUT /v1/sleep_f1/1234 {\"user_id\":\"u-1001\",\"sleep_type\":1,\"duration\":45,"
                + "\"enter_sleep\":" + utc(3, 14, 23, 30) + "}", requests.get(2));
    }

    @Test
    public void recordsAlreadySentAreDroppedSleepStagesPerType() throws Exception {
        bracelet.send(SLEEP);
        bracelet.send(SLEEP);
        // A second sleep type at the same moment is a new record, but a type-1 frame an hour
        // earlier than the one already sent is dropped. Repeated oximetry and pressure frames are
        // dropped as well, which leaves four requests.
        int[] otherType = SLEEP.clone();
        otherType[11] = 2;
        bracelet.send(otherType);
        int[] earlier = SLEEP.clone();
        earlier[9] = 22;
        bracelet.send(earlier);
        bracelet.send(OXIMETRY);
        bracelet.send(OXIMETRY);
        bracelet.send(PRESSURE);
        bracelet.send(PRESSURE);

        List<String> requests = requests(4, 201);
        assertEquals("POST /v2/yoloop/user/device/blood/u-1001", requests.get(0).substring(0, 40));
        assertEquals("PUT /v1/oximetry/1234", requests.get(1).substring(0, 21));
        assertEquals(1, body(requests.get(2)).getAsJsonObject().get("sleep_type").getAsInt());
        assertEquals(2, body(requests.get(3)).getAsJsonObject().get("sleep_type").getAsInt());
    }

    @Test
    public void helpButtonAsksForHelpAndShowsTheAnswerOnTheBracelet() throws Exception {
        bracelet.send(0xab, 0, 0x03, 0xff, 0x7d, 0x80, 0x00);
        assertEquals("GET /v1/users/u-1001/help ", requests(1, 200).get(0));
        // The answer frame is written only after the help response arrives, so the test idles
        // until exactly one frame has been recorded.
        TestSupport.idleUntil(() -> bracelet.written.size() == 1);
        assertEquals("ab0011ff72801302414a55444120 4f4b20202020".replace(" ", ""), bracelet.written.get(0));
    }

    @Test
    public void powerAndHeartRateGoWithTheCurrentActivityAndHistoryIsSentOnce() throws Exception {
        int[] history = {0xab, 0, 0x0d, 0xff, 0x51, 0x20, 25, 3, 14, 10, 0, 0x00, 0x64};
        // The same history record sent twice yields one entry. The full power frame sets battery
        // 85, the 0x31 0x09 frame sets heart rate 150, and each activity frame carries steps
        // 0x01f4 = 500.
        bracelet.send(history);
        bracelet.send(history);
        bracelet.send(0xab, 0, 0x03, 0xff, 0x91, 0x80);
        bracelet.send(0xab, 0, 0x05, 0xff, 0x91, 0x80, 0x00, 85);
        bracelet.send(0xab, 0, 0x04, 0xff, 0x31, 0x09, 150);
        for (int i = 0; i < 25; i++) {
            bracelet.send(0xab, 0, 0x0a, 0xff, 0x51, 0x08, 0, 0x01, 0xf4, 0, 0, 0);
        }

        String request = requests(1, 200).get(0);
        assertEquals("POST /v2/yoloop/user/device/activity/u-1001", request.substring(0, 43));
        JsonArray batch = body(request).getAsJsonArray();
        // The history entry comes first, then the current entries; only the first current entry
        // carries the heart rate, and the next one has -1.
        assertEquals(25, batch.size());
        JsonObject past = batch.get(0).getAsJsonObject();
        assertEquals(utc(3, 14, 10, 0) + " 100", past.get("created_at") + " " + past.get("steps"));
        JsonObject current = batch.get(1).getAsJsonObject();
        assertEquals("500 85 150", current.get("steps") + " " + current.get("battery_level") + " " + current.get("heartbeat"));
        assertEquals(-1, batch.get(2).getAsJsonObject().get("heartbeat").getAsInt());
    }
}
