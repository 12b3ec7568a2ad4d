/*
 * Tests which first screen MainActivity shows: login when nothing is stored, the connection status
 * when a logged-in user has a saved bracelet address, and search when that address is empty. It
 * also checks that the user id survives a restart only while logged in; each test starts from an
 * empty store.
 */
package com.alvalix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alvalix.AppStatus;
import com.alvalix.TestSupport;
import com.alvalix.activities.setup.ConnectStatusFragment;
import com.alvalix.activities.setup.LoginFragment;
import com.alvalix.activities.setup.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.clearStore();
    }

    @Test
    public void launcherOpensLoginScreenForNewUser() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Two seconds of looper time pass the 1.5-second splash delay, so the posted continue task
        // has run and its intent can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getFragmentManager().findFragmentByTag(LoginFragment.TAG));
    }

    @Test
    public void loggedInSessionShowsStatusWithSavedBraceletElseSearch() {
        TestSupport.logIn("u-1001", 1234);
        AppStatus.setMacAddress("00:11:22:33:44:55");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(main.getFragmentManager().findFragmentByTag(ConnectStatusFragment.TAG));

        AppStatus.setMacAddress("");
        main = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(main.getFragmentManager().findFragmentByTag(SearchFragment.TAG));
    }

    @Test
    public void restartRestoresTheStoredUserIdAndAfterLogoutNone() {
        TestSupport.logIn("u-1001", 1234);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("u-1001", AppStatus.getUserId());

        // After reset the next activity leaves the user id empty instead of restoring the stored
        // one.
        AppStatus.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("", AppStatus.getUserId());
    }
}
