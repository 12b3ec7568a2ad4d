/*
 * Robolectric tests of the login screen of MainActivity, each run against a fresh MockWebServer
 * after the local store is cleared. Replies are queued on the server before the click or activity
 * start that sends requests, and the server hands them out in queue order. A successful login
 * sends the PIN to the server and stores the user and the PIN. Empty, unknown or unreachable
 * logins only show a toast. A PIN already saved in the activity's preferences logs in on its own
 * when the activity starts.
 */
package com.alvalix.activities.setup;

import static com.alvalix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.data.UserProfile;

import io.realm.Realm;

import lincare.com.connect_r.R;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Created in setUp and shut down in tearDown, so replies queued in one test never reach
     * another.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts so that a user or PIN saved by an earlier test cannot
        // change which screen this test opens on.
        TestSupport.clearStore();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * True while a fragment with this tag is attached; used both as a wait condition and in
     * assertions.
     */
    private static boolean showing(MainActivity activity, String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Fills the PIN field and clicks login, the same steps a user takes.
     */
    private static void typeAndLogIn(MainActivity activity, String pin) {
        ((TextView) activity.findViewById(R.id.requested_pincode)).setText(pin);
        activity.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void pinOfKnownUserStoresUserAndShowsSearch() throws Exception {
        // The first queued reply is the user record for PIN 1234 and the second is an empty
        // reminders list.
        server.enqueue(new MockResponse().setBody(TestSupport.userJson("u-1001", 1234)));
        server.enqueue(new MockResponse().setBody("{\"reminders\":[]}"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        typeAndLogIn(activity, "1234");
        // The login reply arrives asynchronously, so the looper is run until the search fragment
        // appears.
        idleUntil(() -> showing(activity, SearchFragment.TAG));

        // The request path carries the PIN as typed; takeRequest gives null after one second with
        // no request, and the test then fails on getPath.
        assertEquals("/v2/partner/users/1234", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertTrue(showing(activity, SearchFragment.TAG));
        assertTrue(AppStatus.isLogged());
        assertEquals(1234, AppStatus.getPinCode());
        assertEquals("u-1001", Realm.getDefaultInstance().where(UserProfile.class).findFirst().getUserId());
        // The PIN is also written under "PINCODE" in the activity's private preferences, which
        // savedPinLogsInByItself depends on.
        assertEquals(1234, activity.getPreferences(Context.MODE_PRIVATE).getInt("PINCODE", 0));
    }

    @Test
    public void badPinsWarnAndStayOnLogin() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Context context = RuntimeEnvironment.getApplication();

        // An empty PIN is rejected before any network call, which is why the request count stays
        // at zero.
        typeAndLogIn(activity, "");
        assertEquals(context.getString(R.string.EMPTY_PINCODE), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // A 404 for PIN 999 gives a toast with USER_NOT_FOUND formatted with that PIN.
        server.enqueue(TestSupport.status(404));
        typeAndLogIn(activity, "999");
        // The count reaches 2 because the empty-PIN toast was the first one.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(context.getString(R.string.USER_NOT_FOUND, 999), ShadowToast.getTextOfLatestToast());

        // With the server stopped the connection fails, which gives INTERNET_ERROR instead of a
        // server answer.
        server.shutdown();
        typeAndLogIn(activity, "999");
        idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(context.getString(R.string.INTERNET_ERROR), ShadowToast.getTextOfLatestToast());
        assertTrue(showing(activity, LoginFragment.TAG));
        assertEquals(false, AppStatus.isLogged());
    }

    @Test
    public void savedPinLogsInByItself() throws Exception {
        server.enqueue(new MockResponse().setBody(TestSupport.userJson("u-1001", 1234)));
        server.enqueue(new MockResponse().setBody("{\"reminders\":[]}"));
        // getPreferences on MainActivity reads this same file. commit writes it synchronously, so
        // the saved PIN is already there when the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("activities.MainActivity", Context.MODE_PRIVATE)
                .edit().putInt("PINCODE", 1234).commit();

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idleUntil(() -> showing(activity, SearchFragment.TAG));

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // Asserting non-null first gives a clear failure if the automatic login never sent a
        // request.
        assertNotNull(request);
        assertEquals("/v2/partner/users/1234", request.getPath());
        assertTrue(showing(activity, SearchFragment.TAG));
    }
}
