package com.alvalix.services;

import static com.alvalix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.activities.setup.SearchFragment;
import com.alvalix.api.ApiClient;
import com.alvalix.ble.BleUtils;
import com.alvalix.ble.FakeBracelet;
import com.alvalix.data.MessageRecord;

import io.realm.Realm;

import lincare.com.connect_r.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private MockWebServer server;
    private ShadowAlarmManager alarms;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearStore();
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String reminder(String id, String message, String mask, boolean active) {
        return "{\"user_id\":\"u-1001\",\"message\":\"" + message + "\",\"time\":\"03:17\",\"repeating\":\"" + mask
                + "\",\"active\":" + active + ",\"reminder_id\":\"" + id + "\"}";
    }

    private static String message(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getStringExtra("reminder_message");
    }

    @Test
    public void fetchedRemindersAreScheduledWeeklyReplacingOldOnes() throws Exception {
        TestSupport.logIn("u-1001", 1234);
        server.enqueue(new MockResponse().setBody("{\"reminders\":[" + reminder("r-1", "Tomar remédio", "1000001", true)
                + "," + reminder("r-2", "Caminhada", "1111111", false) + "]}"));
        ApiClient.fetchReminders();
        assertEquals("/v1/users/u-1001/reminders?origin=connect", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        idleUntil(() -> alarms.getScheduledAlarms().size() == 2);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
            assertEquals("Tomar remédio", message(alarm));
        }

        server.enqueue(new MockResponse().setBody("{\"reminders\":[" + reminder("r-3", "Beber água", "0010000", true) + "]}"));
        ApiClient.fetchReminders();
        idleUntil(() -> alarms.getScheduledAlarms().size() == 1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("Beber água", message(alarms.getScheduledAlarms().get(0)));
    }

    @Test
    public void firedReminderGoesToTheConnectedBracelet() throws Exception {
        TestSupport.logIn("u-1001", 1234);
        FakeBracelet bracelet = new FakeBracelet("THBC-01", "C4:7C:8D:00:00:09").connect();
        shadowOf((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, bracelet.device);

        app.sendBroadcast(new Intent(app, RemindersSender.class).putExtra("reminder_message", "Beber água"));
        idleUntil(() -> !bracelet.written.isEmpty());

        // The THBC-01 notification frame: c2 01, the length, three 0x01 bytes and the UTF-8 text.
        assertEquals("c2010b010101" + BleUtils.bytesToHex("Beber água".getBytes("UTF-8")), bracelet.written.get(0));
        assertEquals(0, Realm.getDefaultInstance().where(MessageRecord.class).findAll().size());
    }

    @Test
    public void reminderFiredWhileBraceletAwayIsSavedAndScheduledAgainAtLogin() throws Exception {
        app.sendBroadcast(new Intent(app, RemindersSender.class).putExtra("reminder_message", "Tomar remédio"));
        TestSupport.idle();
        MessageRecord saved = Realm.getDefaultInstance().where(MessageRecord.class).findFirst();
        assertEquals("Tomar remédio", saved.getMessage());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"Tomar remédio\" não pode ser entregue"));

        server.enqueue(new MockResponse().setBody(TestSupport.userJson("u-1001", 1234)));
        server.enqueue(new MockResponse().setBody("{\"reminders\":[]}"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TextView) main.findViewById(R.id.requested_pincode)).setText("1234");
        main.findViewById(R.id.loginButton).performClick();
        idleUntil(() -> main.getFragmentManager().findFragmentByTag(SearchFragment.TAG) != null);

        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("Tomar remédio", message(alarms.getScheduledAlarms().get(0)));
        // Scheduled once: it is no longer pending.
        RemindersScheduler.scheduleSavedReminders(app);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
