/*
 * Checks that the forgot-ID activity and the help fragment inside MainActivity offer the same
 * three support contacts, each tap starting an intent whose action, data and, for mail, subject
 * are compared, and that the forgot screen's close button finishes it.
 */
package com.alvalix.activities;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvalix.activities.setup.HelpFragment;

import lincare.com.connect_r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    private static Intent tap(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity takes the oldest one not yet taken, so each tap must start
        // exactly one intent for the following checks to line up.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The support contacts that the forgot-ID screen and the help screen both offer. */
    private static void assertSupportContacts(Activity activity) {
        Intent whatsApp = tap(activity, R.id.buttonSendWhatsApp);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://wa.me/5550100", whatsApp.getDataString());

        Intent dial = tap(activity, R.id.buttonPhoneCall);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        Intent email = tap(activity, R.id.buttonSendEmail);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:suporte@acme.example", email.getDataString());
        assertEquals("Oi, estou com uma dúvida. Pode me ajudar?", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void forgotScreenOffersSupportContactsAndCloses() {
        ForgotActivity activity = Robolectric.setupActivity(ForgotActivity.class);

        assertSupportContacts(activity);

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.buttonClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpScreenOffersSupportContacts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The looper is idled after this so the fragment transaction has run and the fragment's
        // buttons can be found through the activity.
        activity.showFragmentWithBackStack(HelpFragment.class, HelpFragment.TAG, "");
        idle();

        assertSupportContacts(activity);
    }
}
