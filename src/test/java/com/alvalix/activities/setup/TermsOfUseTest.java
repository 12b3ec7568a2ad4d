/*
 * Robolectric tests of TermsOfUseFragment for a logged-in user, with a MockWebServer for the
 * acceptance request. termsScreen sets the accepted flag before pushing the fragment, because the
 * fragment's layout depends on it. Accepting while online POSTs a JSON body, stores the acceptance
 * and the PIN, and leads to the search screen. Accepting while offline only warns. Terms that are
 * already accepted hide the checkbox and button and offer a link that opens a web page.
 */
package com.alvalix.activities.setup;

import static com.alvalix.TestSupport.idle;
import static com.alvalix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseTest {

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

    private static MainActivity termsScreen(boolean accepted) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The flag is set after the activity starts but before the fragment is shown, so the
        // fragment is built with this value.
        AppStatus.setTermsAccepted(accepted);
        activity.showFragmentWithBackStack(TermsOfUseFragment.class, TermsOfUseFragment.TAG, "TERMSOFUSE");
        idle();
        return activity;
    }

    /**
     * Checks the class of the fragment in content_frame, which works for screens found without a
     * tag.
     */
    private static boolean showing(MainActivity activity, Class<?> fragment) {
        return fragment.isInstance(activity.getFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Test
    public void acceptingOnlineIsSentAndLeadsToSearch() throws Exception {
        // The single queued 201 answers the acceptance POST.
        server.enqueue(TestSupport.status(201));
        MainActivity activity = termsScreen(false);

        activity.findViewById(R.id.termsOfUseButton).performClick();
        // The request finishes asynchronously, so the looper is run until the search fragment
        // replaces the terms screen.
        idleUntil(() -> showing(activity, SearchFragment.class));

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/terms/u-1001", request.getPath());
        // The exact string is compared, so a change in field order or spacing in the serialized
        // body fails this test.
        assertEquals("{\"product_name\":\"Sample Health App\",\"product_term_version\":\"1.0\",\"accepted\":true}",
                request.getBody().readUtf8());
        assertTrue(showing(activity, SearchFragment.class));
        assertTrue(AppStatus.isTermsAccepted());
        // After acceptance the PIN is also saved in the activity's preferences under "PINCODE".
        assertEquals(1234, activity.getPreferences(Context.MODE_PRIVATE).getInt("PINCODE", 0));
    }

    @Test
    public void offlineAcceptingOnlyWarns() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline. The check happens
        // before any request, so the server sees none.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = termsScreen(false);

        activity.findViewById(R.id.termsOfUseButton).performClick();
        idle();
        assertEquals("Por favor, conecte-se à Internet para aceitar os termos de uso.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertFalse(AppStatus.isTermsAccepted());
        assertTrue(showing(activity, TermsOfUseFragment.class));
    }

    @Test
    public void acceptedTermsOfferRereadingThroughLink() {
        MainActivity activity = termsScreen(true);

        assertEquals("Você já aceitou os termos de uso.",
                ((TextView) activity.findViewById(R.id.termsOfUseLine1)).getText().toString());
        assertEquals("Acesse esse link para lê-los novamente.",
                ((TextView) activity.findViewById(R.id.termsOfUseLine2)).getText().toString());
        // With terms accepted, the checkbox and button are hidden while the menu icon is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.termsOfUseCheckBox).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.termsOfUseButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menuIcon).getVisibility());

        activity.findViewById(R.id.termsOfUseLink).performClick();
        // The link starts an ACTION_VIEW intent for the terms page, which Robolectric records
        // instead of opening.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://acme.example/termos-de-uso", page.getDataString());
    }
}
