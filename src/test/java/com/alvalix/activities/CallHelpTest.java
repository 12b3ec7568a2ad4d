/*
 * Robolectric tests of the call-help screen: each logs a user in, answers every request on the
 * mock server with the status held in helpStatus, and connects a FakeBracelet. A tap on either
 * help button must send one GET for that user, relabel the screen, and end with the bracelet
 * receiving a text frame for the reply, whether the server succeeds, fails or cannot be reached.
 */
package com.alvalix.activities;

import static com.alvalix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvalix.TestSupport;
import com.alvalix.ble.BleUtils;
import com.alvalix.ble.FakeBracelet;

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

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallHelpTest {

    private MockWebServer server;
    private FakeBracelet bracelet;
    /**
     * volatile because the dispatcher reads it on the server's own thread while the test changes
     * it between clicks.
     */
    private volatile int helpStatus = 200;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        server = TestSupport.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TestSupport.status(helpStatus);
            }
        });
        bracelet = new FakeBracelet("F1", "C4:7C:8D:6A:11:22").connect();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits until the bracelet got the F1 text frame: its header, then the text padded to 12 bytes. */
    private void assertBraceletShows(String text) throws InterruptedException {
        // String.format pads the text with spaces to at least 12 characters without cutting longer
        // text, e.g. "AB" becomes AB plus ten spaces, 24 hex digits after the header; getBytes
        // uses the default charset.
        String frame = "ab0011ff72801302" + BleUtils.bytesToHex(String.format("%-12s", text).getBytes());
        idleUntil(() -> bracelet.written.contains(frame));
        // Beyond having been written, the frame must be the last one, so no later frame replaced
        // the reply.
        assertEquals(frame, bracelet.written.get(bracelet.written.size() - 1));
    }

    private static String text(CallHelpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void circleSendsHelpRequestRelabelsScreenAndBraceletShowsReply() throws Exception {
        CallHelpActivity activity = Robolectric.setupActivity(CallHelpActivity.class);

        activity.findViewById(R.id.circle).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET /v1/users/u-1001/help HTTP/1.1", request.getRequestLine());
        assertEquals("AJUDA SOLICITADA", text(activity, R.id.txtHelp));
        assertEquals("", text(activity, R.id.txtHelpSecond));
        assertEquals("VOLTAR", text(activity, R.id.buttonCancel));
        assertBraceletShows(activity.getString(R.string.HELP_BUTTON_OK));

        activity.findViewById(R.id.buttonCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorAndNoInternetReachBraceletToo() throws Exception {
        CallHelpActivity activity = Robolectric.setupActivity(CallHelpActivity.class);

        // Set before the click so the dispatcher answers 500; the screen is still relabelled and
        // the bracelet gets the error-response text.
        helpStatus = 500;
        activity.findViewById(R.id.helpLincareButton).performClick();
        assertEquals("/v1/users/u-1001/help", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("AJUDA SOLICITADA", text(activity, R.id.txtHelp));
        assertBraceletShows(activity.getString(R.string.HELP_BUTTON_ERROR_RESPONSE));

        // With the server shut down the request cannot connect, and the bracelet must show the
        // no-internet text.
        server.shutdown();
        activity.findViewById(R.id.helpLincareButton).performClick();
        assertBraceletShows(activity.getString(R.string.HELP_BUTTON_NO_INTERNET));
    }
}
