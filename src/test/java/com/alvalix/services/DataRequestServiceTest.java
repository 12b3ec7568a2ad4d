package com.alvalix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.ble.FakeBracelet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class DataRequestServiceTest {

    private FakeBracelet bracelet;

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        bracelet = new FakeBracelet("THBC-01", "D0:39:72:00:00:03").connect();
    }

    @After
    public void tearDown() {
        DataRequestService.stopRunning();
    }

    /** Lets 0.1 s of real time and 1 s of main looper time pass a step, until the condition holds. */
    private static void passTimeUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void serviceRunsInFrontSearchesTheAwayBraceletAndAsksForPowerAndSleep() throws Exception {
        AppStatus.setMacAddress("D0:39:72:00:00:03");
        ServiceController<DataRequestService> controller =
                Robolectric.buildService(DataRequestService.class, new Intent()).create().startCommand(0, 1);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Bem estar", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        passTimeUntil(() -> bracelet.written.size() == 4);
        assertTrue(DataRequestService.isRunning());
        assertTrue(FakeBracelet.reconnectScanRunning());
        assertEquals(Arrays.asList("a000", "e000", "e001", "e002"), bracelet.written);
    }

    @Test
    public void periodicTasksWriteTheirFrames() throws Exception {
        DataRequestService service = Robolectric.buildService(DataRequestService.class).create().get();
        new PowerRequestTask(service).run();
        new HeartbeatReadTask(service).run();
        new WearingStateTask(service).run();
        new BloodPressureTask(service).run();
        new BloodPressureCollectTask(service).run();
        new SleepDataTask(service).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(Arrays.asList("a000", "d001", "d000", "900101", "", "900001", "", "e000", "e001", "e002"),
                bracelet.written);
    }

    /** Wakes the service's loop from its wait. */
    private static boolean wake(Object service) {
        synchronized (service) {
            service.notifyAll();
        }
        return true;
    }

    /** The periodic tasks waiting or running on the service's executor. */
    private static int periodicTasks() throws ReflectiveOperationException {
        Field field = DataRequestService.class.getDeclaredField("executor");
        field.setAccessible(true);
        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) field.get(null);
        return executor.getQueue().size() + executor.getActiveCount();
    }

    @Test
    public void stoppedServiceEndsItsPeriodicTasksAndARestartSchedulesOneSet() throws Exception {
        ServiceController<DataRequestService> controller =
                Robolectric.buildService(DataRequestService.class, new Intent()).create().startCommand(0, 1);
        DataRequestService service = controller.get();
        passTimeUntil(() -> wake(service) && bracelet.written.contains("a000"));

        DataRequestService.stopRunning();
        wake(service);
        controller.startCommand(0, 2);
        passTimeUntil(() -> wake(service) && Collections.frequency(bracelet.written, "a000") == 2);
        Thread.sleep(200);
        assertEquals(7, periodicTasks());
    }
}
