package com.alvalix.activities;

import static com.alvalix.TestSupport.idle;
import static com.alvalix.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.widget.TextView;

import com.alvalix.TestSupport;
import com.alvalix.ble.BleConnection;

import lincare.com.connect_r.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallHelpTest {

    private static final String MAC = "C4:7C:8D:6A:11:22";
    /** The F1 text frame: its header, then 12 bytes of text padded with spaces. */
    private static final byte[] F1_TEXT = {(byte) 0xAB, 0x00, 0x11, (byte) 0xFF, 0x72, (byte) 0x80, 0x13, 0x02};

    private MockWebServer server;
    private volatile int helpStatus = 200;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        BleConnection.disconnect();
        idle();
        server = TestSupport.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TestSupport.status(request.getPath().endsWith("/help") ? helpStatus : 200);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Connects an F1 bracelet as the list of bracelets does, and lets the system discover its UART service. */
    private static BluetoothGatt connectF1() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName("F1");
        BleConnection.connect(RuntimeEnvironment.getApplication(), device, true);
        idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService uart = new BluetoothGattService(uart(1), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        uart.addCharacteristic(new BluetoothGattCharacteristic(uart(2), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uart(3), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        uart.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(uart);
        shadowOf(gatt).notifyConnection(MAC);
        idle();
        return gatt;
    }

    private static UUID uart(int part) {
        return UUID.fromString("6e40000" + part + "-b5a3-f393-e0a9-e50e24dcca9e");
    }

    private static byte[] textFrame(String text) {
        byte[] frame = Arrays.copyOf(F1_TEXT, F1_TEXT.length + 12);
        Arrays.fill(frame, F1_TEXT.length, frame.length, (byte) ' ');
        System.arraycopy(text.getBytes(), 0, frame, F1_TEXT.length, text.length());
        return frame;
    }

    private static void assertBraceletShows(BluetoothGatt gatt, String text) throws InterruptedException {
        idleUntil(() -> Arrays.equals(textFrame(text), shadowOf(gatt).getLatestWrittenBytes()));
        assertArrayEquals(textFrame(text), shadowOf(gatt).getLatestWrittenBytes());
    }

    private RecordedRequest takeHelpRequest() throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().endsWith("/help"));
        return request;
    }

    @Test
    public void circleSendsHelpRequestRelabelsScreenAndBraceletShowsReply() throws Exception {
        BluetoothGatt gatt = connectF1();
        CallHelpActivity activity = Robolectric.setupActivity(CallHelpActivity.class);

        activity.findViewById(R.id.circle).performClick();

        RecordedRequest request = takeHelpRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/v1/users/u-1001/help", request.getPath());
        assertEquals("AJUDA SOLICITADA", ((TextView) activity.findViewById(R.id.txtHelp)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.txtHelpSecond)).getText().toString());
        assertEquals("VOLTAR", ((TextView) activity.findViewById(R.id.buttonCancel)).getText().toString());
        assertBraceletShows(gatt, activity.getString(R.string.HELP_BUTTON_OK));

        activity.findViewById(R.id.buttonCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorAndNoInternetReachBraceletToo() throws Exception {
        BluetoothGatt gatt = connectF1();
        CallHelpActivity activity = Robolectric.setupActivity(CallHelpActivity.class);

        helpStatus = 500;
        activity.findViewById(R.id.helpLincareButton).performClick();
        assertEquals("/v1/users/u-1001/help", takeHelpRequest().getPath());
        assertEquals("AJUDA SOLICITADA", ((TextView) activity.findViewById(R.id.txtHelp)).getText().toString());
        assertBraceletShows(gatt, activity.getString(R.string.HELP_BUTTON_ERROR_RESPONSE));

        server.shutdown();
        activity.findViewById(R.id.helpLincareButton).performClick();
        assertBraceletShows(gatt, activity.getString(R.string.HELP_BUTTON_NO_INTERNET));
    }
}
