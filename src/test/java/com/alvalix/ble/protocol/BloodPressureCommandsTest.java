/*
 * Checks the frames BloodPressureCommands writes to a THBC-01 FakeBracelet. This covers plain
 * commands, and a user profile whose age counts only a birthday already passed this year. It also
 * covers a history request that waits on the device and resets SessionCounter, and pressure
 * commands that also write the third characteristic when the bracelet has one.
 */
package com.alvalix.ble.protocol;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.FakeBracelet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureCommandsTest {

    private FakeBracelet bracelet;
    private BloodPressureCommands device;

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        bracelet = new FakeBracelet("THBC-01", "D0:39:72:00:00:02").connect();
        device = (BloodPressureCommands) BleConnection.getBleDevice();
    }

    @Test
    public void commandsWriteTheirFramesToTheBracelet() {
        device.syncDevice();
        device.sendUserProfile();
        device.requestBattery();
        device.resetDevice();
        device.readData();
        device.startSession();
        for (int mode : new int[] {0, 1, 2, 7}) {
            device.sendCommand(mode);
        }
        device.sendText("Hi");
        device.sendText("Bom dia, Maria!");
        idle();

        Calendar now = Calendar.getInstance();
        String time = bracelet.written.get(0);
        // Only the start, the nine-byte length and the closing 00 of the clock-dependent time
        // frame are compared.
        assertTrue(time, time.startsWith(String.format("a5%04x%02x%02x", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE))) && time.length() == 18 && time.endsWith("00"));
        String profile = bracelet.written.get(1);
        // The byte between the fixed start and 002710 is the age, which is checked separately
        // below.
        assertTrue(profile, profile.startsWith("a3b846") && profile.endsWith("002710") && profile.length() == 14);
        // Modes 0, 1 and 2 give e000 to e002, and mode 7 gives e000. Each text frame carries its
        // byte count before the text: 2 for Hi, and 0x0d = 13 for the greeting, which is cut from
        // 15 characters.
        assertEquals(Arrays.asList("a000", "d001", "d000", "a800", "e000", "e001", "e002", "e000",
                "c201020101014869", "c2010d010101" + "426f6d206469612c204d617269"),
                bracelet.written.subList(2, bracelet.written.size()));
    }

    /** The profile of a user born 70 years ago, this many days from today. */
    private String profileOfUserBorn(int days) {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -70);
        birthday.add(Calendar.DATE, days);
        // Replaces the stored user with one whose birthday is set relative to today, then sends
        // the profile.
        JsonObject user = new Gson().fromJson(TestSupport.userJson("u-1001", 1234), JsonObject.class);
        user.addProperty("birthday", String.format("%tF", birthday));
        AppStatus.parseUser(user);
        device.sendUserProfile();
        idle();
        return bracelet.written.get(bracelet.written.size() - 1);
    }

    @Test
    public void profileAgeCountsOnlyThisYearsBirthdayAlreadyPassed() {
        // Seventy years and twenty days ago gives 0x46 = 70; twenty days short of seventy years
        // gives 0x45 = 69.
        assertEquals("a3b846" + "46" + "002710", profileOfUserBorn(-20));
        assertEquals("a3b846" + "45" + "002710", profileOfUserBorn(20));
    }

    @Test
    public void historyRequestStopsWaitsAndStartsAndPressureCommandsAlsoWriteTheSecondCharacteristic()
            throws Exception {
        // A non-zero count shows that requestData resets it.
        SessionCounter.getInstance().add(300);
        FakeBracelet.runAndWake(device, device::requestData);
        device.startBloodPressure();
        device.stopBloodPressure();
        idle();

        assertEquals(0, SessionCounter.getInstance().getCount());
        // Each pressure command writes its frame, then writes the third characteristic, which
        // FakeBracelet records as an empty entry.
        assertEquals(Arrays.asList("d1000002", "d1000001", "900101", "", "900001", ""), bracelet.written);
    }

    @Test
    public void braceletWithoutTheSecondCharacteristicGetsOnlyTheFirstWrite() {
        FakeBracelet other = new FakeBracelet("THBC-01", "D0:39:72:00:00:05");
        // Index 2 is the extra write characteristic FakeBracelet adds for non-F1 bracelets;
        // without it only the first write happens.
        other.service.getCharacteristics().remove(2);
        other.connect();
        ((BloodPressureCommands) BleConnection.getBleDevice()).startBloodPressure();
        idle();

        assertEquals(Arrays.asList("900101"), other.written);
    }
}
