/*
 * Calls F1Device commands on a connected FakeBracelet and compares the hex frames the bracelet
 * records. The measurements wait on the device, so they need runAndWake to release them.
 */
package com.alvalix.ble.f1;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvalix.TestSupport;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.FakeBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class F1DeviceTest {

    private FakeBracelet bracelet;
    private F1Device device;

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        bracelet = new FakeBracelet("F1", "C4:7C:8D:00:00:05").connect();
        device = (F1Device) BleConnection.getBleDevice();
    }

    /** The sync date command: header, then year - 2000, month, day and hour of the day so many days back. */
    private static String syncDate(String header, int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBack);
        return String.format("%s%02x%02x%02x%02x00", header, c.get(Calendar.YEAR) - 2000,
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void commandsWriteTheirFramesToTheBracelet() {
        device.syncDevice();
        device.sendUserProfile();
        // The three-letter text is padded with nine bytes and the fourteen-letter one is cut, so
        // both carry twelve bytes.
        device.sendText("Ana");
        device.sendText("Maria da Silva");
        device.sendCommand(0);
        device.sendCommand(1);
        device.requestData();
        device.startSession();
        device.requestBattery();
        device.readData();
        device.stopBloodPressure();
        idle();

        Calendar now = Calendar.getInstance();
        String time = bracelet.written.get(0);
        // The time frame changes with the clock, so only its 14-byte length, header, year, month,
        // day and hour are checked; the rest of the list is compared exactly.
        assertTrue(time, time.length() == 28 && time.startsWith(String.format("ab000bff938000%04x%02x%02x%02x",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), now.get(Calendar.HOUR_OF_DAY))));
        assertEquals(Arrays.asList(
                "ab000aff74461cb84678500140",
                "ab0011ff72801302" + "416e61" + "20".repeat(9),
                "ab0011ff72801302" + "4d61726961206461205369" + "6c",
                syncDate("ab0009ff528000", 7),
                syncDate("ab0009ff518000", 6),
                syncDate("ab0009ff518000", 0),
                "ab0003ff9180"), bracelet.written.subList(1, bracelet.written.size()));
    }

    @Test
    public void measurementsStartWaitAndStop() throws Exception {
        // Each measurement writes its start frame, waits on the device until it is woken, then
        // writes the matching stop frame ending in 00.
        FakeBracelet.runAndWake(device, device::startBloodPressure);
        FakeBracelet.runAndWake(device, device::resetDevice);

        assertEquals(Arrays.asList("ab0004ff312101", "ab0004ff312100", "ab0004ff310901", "ab0004ff310900"),
                bracelet.written);
    }
}
