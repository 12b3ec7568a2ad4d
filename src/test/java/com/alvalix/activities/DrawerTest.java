/*
 * Robolectric tests of the side drawer with a logged-in user, a saved bracelet address and a
 * stored pin. The drawer only slides when computeScroll runs, so settle steps the looper and that
 * method by hand after each tap. Searching for a new bracelet clears only the address; logging out
 * also clears the pin, the logged flag and the stored preference, so a fresh MainActivity opens on
 * login, where the menu button leaves the drawer closed.
 */
package com.alvalix.activities;

import static com.alvalix.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.setup.ConnectStatusFragment;
import com.alvalix.activities.setup.LoginFragment;
import com.alvalix.activities.setup.SearchFragment;
import com.alvalix.activities.setup.TermsOfUseFragment;

import lincare.com.connect_r.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void setUp() {
        TestSupport.clearStore();
        TestSupport.logIn("u-1001", 1234);
        AppStatus.setMacAddress("C4:7C:8D:6A:11:22");
        // The pin goes into the preferences file named after the main activity before it starts;
        // commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("activities.MainActivity", Context.MODE_PRIVATE)
                .edit().putInt("PINCODE", 1234).commit();
    }

    /** Runs a second of frames: the drawer slides in computeScroll, which Robolectric's windows never draw. */
    private static void settle(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // 50 steps of 20 ms give the second of frames; each computeScroll call lets the drawer's
        // scroller catch up to the time the looper reached.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static boolean drawerOpen(MainActivity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END);
    }

    private static View menuButton(MainActivity activity) {
        // The menu button is found by position, as the first child of the drawer layout's first
        // child, so reordering those views breaks the lookup.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.drawer_layout)).getChildAt(0)).getChildAt(0);
    }

    private static String tapDrawerItem(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.left_drawer);
        // The row view comes straight from the adapter rather than from the list's laid-out
        // children, and the label is read from that same row after the click.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle(activity);
        return ((TextView) row.findViewById(R.id.label)).getText().toString();
    }

    private static boolean showing(MainActivity activity, Class<?> fragment) {
        // Checks the fragment currently in content_frame, so a fragment that was replaced does not
        // count.
        return fragment.isInstance(activity.getFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Test
    public void drawerSearchesNewBraceletAndLogsOut() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertTrue(showing(activity, ConnectStatusFragment.class));
        menuButton(activity).performClick();
        settle(activity);
        assertTrue(drawerOpen(activity));

        assertEquals("Buscar nova pulseira", tapDrawerItem(activity, 1));
        assertTrue(showing(activity, SearchFragment.class));
        assertFalse(drawerOpen(activity));
        // Search clears the saved address but keeps the pin of 1234.
        assertEquals("", AppStatus.getMacAddress());
        assertEquals(1234, AppStatus.getPinCode());

        AppStatus.setMacAddress("C4:7C:8D:6A:11:22");
        assertEquals("Sair", tapDrawerItem(activity, 2));
        assertTrue(showing(activity, LoginFragment.class));
        assertEquals("", AppStatus.getMacAddress());
        // Logout sets the pin to 0 and writes 0 to the stored preference too; the default of -1
        // shows the key is still present.
        assertEquals(0, AppStatus.getPinCode());
        assertFalse(AppStatus.isLogged());
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("PINCODE", -1));
        MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertTrue(showing(restarted, LoginFragment.class));
    }

    @Test
    public void menuButtonsToggleDrawerExceptOnLogin() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        menuButton(activity).performClick();
        settle(activity);
        assertTrue(drawerOpen(activity));
        menuButton(activity).performClick();
        settle(activity);
        assertFalse(drawerOpen(activity));

        // On the terms screen the drawer opens from that screen's own menuIcon.
        activity.showFragmentWithBackStack(TermsOfUseFragment.class, TermsOfUseFragment.TAG, "TERMSOFUSE");
        idle();
        activity.findViewById(R.id.menuIcon).performClick();
        settle(activity);
        assertTrue(drawerOpen(activity));

        AppStatus.reset();
        MainActivity loggedOut = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertTrue(showing(loggedOut, LoginFragment.class));
        menuButton(loggedOut).performClick();
        settle(loggedOut);
        assertFalse(drawerOpen(loggedOut));
    }
}
