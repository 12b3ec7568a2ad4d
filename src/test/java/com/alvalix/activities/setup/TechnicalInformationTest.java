/*
 * Robolectric tests of TechnicalInformationFragment, pushed on the back stack of a logged-in
 * MainActivity. One test picks a skin tone and checks that it is stored in AppStatus and in
 * Realm's DeviceSettings, and that the skin color button shows it after going back. The other
 * checks the last-send time, pending count, PIN id and version fields, and that they are redrawn
 * after one second of looper time. The expected texts are the app's Portuguese strings.
 */
package com.alvalix.activities.setup;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.MainActivity;
import com.alvalix.data.DeviceSettings;

import io.realm.Realm;

import lincare.com.connect_r.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TechnicalInformationTest {

    /**
     * The color value the brown button stores; it is compared with both AppStatus and the stored
     * DeviceSettings.
     */
    private static final int BROWN = -3567791;

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
    }

    /**
     * The fragment is pushed with a back-stack name, so popping the back stack returns to the
     * screen beneath it. idle lets the transaction commit before the views are looked up.
     */
    private static MainActivity technicalScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.showFragmentWithBackStack(TechnicalInformationFragment.class, TechnicalInformationFragment.TAG, "TECHNICAL");
        idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedToneIsSavedAndShownOnTechnicalScreen() {
        MainActivity activity = technicalScreen();
        // Before any tone is picked, the button shows the generic_darkwhite_circle drawable.
        assertEquals(R.drawable.generic_darkwhite_circle,
                shadowOf(activity.findViewById(R.id.btnSkinColor).getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.btnSkinColor).performClick();
        idle();
        // Confirm stays disabled until a tone is picked; clicking brown enables it, shows a toast
        // and saves the color at once.
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        activity.findViewById(R.id.btnBrown).performClick();
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());
        assertEquals("Cor de pele selecionada", ShadowToast.getTextOfLatestToast());
        assertEquals(BROWN, AppStatus.getSkinColor());
        assertEquals(BROWN, Realm.getDefaultInstance().where(DeviceSettings.class).findFirst().getSkinColor());

        // Confirm goes back: Robolectric's onBackPressed only finishes, a device pops the back stack.
        activity.findViewById(R.id.btnConfirm).performClick();
        assertTrue(activity.isFinishing());
        // Popping by hand returns to the technical screen, whose button now shows the brown
        // drawable.
        activity.getFragmentManager().popBackStackImmediate();
        assertEquals(R.drawable.generic_brow_circle,
                shadowOf(activity.findViewById(R.id.btnSkinColor).getBackground()).getCreatedFromResId());
    }

    @Test
    public void technicalDataIsRefreshedEachSecond() {
        // A fixed UTC zone keeps the formatted send time independent of the machine's zone; the
        // default zone stays changed for later tests in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The timestamp is given in seconds, and the screen formats it as a day/month/year and
        // time text.
        AppStatus.setTimestamp(1500000000L);
        AppStatus.setSessionCount(3);
        MainActivity activity = technicalScreen();

        assertEquals("Último envio: 14/07/2017 02:40:00", text(activity, R.id.TIlastSent));
        assertEquals("Medidas a enviar: 3", text(activity, R.id.TIToSend));
        // 1234 is the PIN given to logIn in setUp.
        assertEquals("ID Acme:1234", text(activity, R.id.TITId));
        assertEquals("Versão: 2.4 - 30", text(activity, R.id.version_text));

        // A timestamp of 0 is shown as "desconhecido" instead of a date.
        AppStatus.setTimestamp(0);
        AppStatus.setSessionCount(5);
        // Advancing the main looper by one second runs the periodic refresh, which picks up the
        // new timestamp and count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Último envio: desconhecido", text(activity, R.id.TIlastSent));
        assertEquals("Medidas a enviar: 5", text(activity, R.id.TIToSend));
    }
}
