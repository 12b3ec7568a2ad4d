/*
 * Hosts the setup screens in one content frame with an end-side navigation drawer. It also acts as
 * the callback target for the fragments and the Bluetooth scanner and connection, which receive
 * this instance through static fields in onCreate. Session state in AppStatus decides the first
 * screen: login, device search or connection status. Device discovery and connection move the flow
 * from search to connect to connection status, and a connected bracelet triggers a data sync
 * followed by a profile upload. Drawer items reset the session or open information screens on the
 * back stack.
 */
package com.alvalix.activities;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.AppStatus;
import com.alvalix.activities.menu.MenuAdapter;
import com.alvalix.activities.menu.MenuItems;
import com.alvalix.activities.setup.ConnectFragment;
import com.alvalix.activities.setup.ConnectStatusFragment;
import com.alvalix.activities.setup.HelpFragment;
import com.alvalix.activities.setup.LoginFragment;
import com.alvalix.activities.setup.SearchFragment;
import com.alvalix.activities.setup.TechnicalInformationFragment;
import com.alvalix.activities.setup.TermsOfUseFragment;
import com.alvalix.activities.setup.TroubleshootingFragment;
import com.alvalix.api.HelpButtonSender;
import com.alvalix.ble.BleConnection;
import com.alvalix.ble.BleDevice;
import com.alvalix.ble.BleScanner;
import com.alvalix.ble.BleUtils;
import com.alvalix.callbacks.FragmentHost;

import lincare.com.connect_r.R;

import org.acra.ACRA;

public class MainActivity extends AppCompatActivity implements FragmentHost {

    /**
     * Log tag, also used as a prefix in the fragment-creation error message.
     */
    public static String TAG = "MainActivity";
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Only while this is true does dispatchKeyEvent turn volume-up and enter presses into help
     * requests.
     */
    private boolean helpModeEnabled = false;

    @Override
    public void onBraceletConnected() {
        // The connect progress dialog and its timeout are closed, and the status screen shown,
        // only when ConnectFragment is the visible fragment. The sync and profile steps run in
        // either case. Any exception, including one from the static dialog or future, silently
        // skips the rest of the method.
        try {
            Fragment fragment = getFragmentManager().findFragmentByTag(ConnectFragment.TAG);
            if (fragment != null && fragment.isVisible()) {
                ConnectFragment.progressDialog.dismiss();
                ConnectFragment.timeoutFuture.cancel(true);
                showFragment(ConnectStatusFragment.class, ConnectStatusFragment.TAG);

            }
            BleDevice bleDevice = BleConnection.getBleDevice();
            Handler handler = new Handler(Looper.getMainLooper());
            // The sync runnable runs on the next main-loop turn and the profile one 1000 ms
            // later. Both use the device read once above.
            handler.post(new SyncDeviceRunnable(this, bleDevice));
            handler.postDelayed(new SendUserProfileRunnable(this, bleDevice),1000l);
        } catch (Exception e) {
        }
    }

    @Override
    public void continueAfterLogin() {
        AppStatus.setTermsAccepted(true);
        if (AppStatus.isTermsAccepted()) {
            // The pin code is kept in this activity's private preferences under PINCODE; drawer
            // item 2 overwrites it with 0 on logout.
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putInt("PINCODE", AppStatus.getPinCode());
            editor.apply();
            showFragment(SearchFragment.class, SearchFragment.TAG);
        } else {
            showFragment(TermsOfUseFragment.class, TermsOfUseFragment.TAG);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Keys are inspected only in help mode; otherwise every event goes straight to the
        // superclass call at the end.
        if (helpModeEnabled){
        try {
            if ((ev.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || (ev.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                // One press sends one help request. The matching key-up is not consumed.
                if (ev.getAction() == KeyEvent.ACTION_DOWN){
                    Log.d(TAG, "Event " +ev.getKeyCode() + " dispatched! Asking help.");
                    HelpButtonSender.sendHelpRequest();
                    return true;
                }
            }
            return super.dispatchKeyEvent(ev);

        } catch (Exception e) {
            // After the stack trace is printed, the event still falls through to the superclass
            // call below, so it is still dispatched.
            e.printStackTrace();
        }}
        return super.dispatchKeyEvent(ev);

    }

    public void checkSessionState() {
        // A logged-out session opens login. A logged-in one passes the user to
        // BleUtils.configureFromProfile. Then an empty stored MAC address, as set by
        // onClickSearchButton and drawer item 1, opens search, and any other address opens the
        // connection status screen.
        if (AppStatus.isLogged()) {
            AppStatus.setTermsAccepted(true);
            BleUtils.configureFromProfile(AppStatus.getUser());
            if (AppStatus.isTermsAccepted()) {
                if (AppStatus.getMacAddress().equalsIgnoreCase("")) {
                    showFragment(SearchFragment.class, SearchFragment.TAG);
                }
                else {
                    showFragment(ConnectStatusFragment.class, ConnectStatusFragment.TAG);
                }
            }
            else {
                showFragment(TermsOfUseFragment.class, TermsOfUseFragment.TAG);
            }
        } else {
            showFragment(LoginFragment.class, LoginFragment.TAG);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Toggles the end-side drawer while respecting lock modes. An open drawer closes unless it is
     * locked open, and a closed one opens unless it is locked closed, the mode that
     * setDrawerEnabled(false) sets.
     */
    public void onClickMenuButton(View view) {
        int drawerLockMode = drawerLayout.getDrawerLockMode(Gravity.END);
        if (drawerLayout.isDrawerOpen(Gravity.END)
                && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Drops the current connection and clears the stored MAC address so that the next
     * checkSessionState() picks the search screen. It does not change the displayed fragment
     * itself.
     */
    public void onClickSearchButton(View view) {
        BleConnection.disconnect();
        AppStatus.setMacAddress("");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance as the callback target in each fragment and Bluetooth class
        // before the layout or first fragment exists. A later MainActivity instance overwrites
        // these references.
        ConnectFragment.stateManager = this;
        ConnectStatusFragment.stateManager = this;
        HelpFragment.stateManager = this;
        LoginFragment.sessionManager = this;
        SearchFragment.sessionManager = this;
        TroubleshootingFragment.stateManager = this;
        TechnicalInformationFragment.stateManager = this;
        TermsOfUseFragment.stateManager = this;
        BleConnection.stateListener = this;
        BleConnection.scanListener = this;
        BleScanner.scanListener = this;

        // AppStatus is prepared here, before checkSessionState() at the end reads the login state,
        // the user and the MAC address from it.
        AppStatus.loadDeviceSettings();
        AppStatus.init(this);

        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        // The header takes list position 0, so menu entries start at position 1, which is why
        // openDrawerItem's cases begin at 1.
        View header = getLayoutInflater().inflate(R.layout.header, null);

        drawerList.addHeaderView(header);

        MenuItems.load(this);

        // Item ids are the strings "1" to "n" for n menu items; with 5 items they are "1", "2",
        // "3", "4" and "5".
        final String[] itemIds = new String[MenuItems.count()];

        for (int i = 0; i < itemIds.length; i++) {
            itemIds[i] = Integer.toString(i + 1);
        }

        MenuAdapter adapter = new MenuAdapter(this, itemIds);

        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // The toggle is registered as a drawer listener below and synced in onPostCreate, after
        // the activity has restored its state.
        drawerToggle = new MainDrawerToggle(
                this,
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        );

        drawerLayout.addDrawerListener(drawerToggle);

        checkSessionState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the drawer toggle handles action-bar items. Every other item returns false, leaving
        // it to other handlers.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides action_websearch while the drawer list is open; the menu inflated in
        // onCreateOptionsMenu must contain that id.
        boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
        menu.findItem(R.id.action_websearch).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openDrawerItem(position);
        }
    }

    /**
     * Position 1 starts a new device search. Position 2 logs out by clearing the device, the
     * session and the saved pin. Positions 3 to 5 open information screens that Back can dismiss.
     * Position 0, the header, and any other position only close the drawer.
     */
    private void openDrawerItem(int position) {
        switch (position) {
            case 1:
                AppStatus.setMacAddress("");
                BleConnection.disconnect();
                showFragment(SearchFragment.class, SearchFragment.TAG);
                break;
            case 2:
                AppStatus.setMacAddress("");
                BleConnection.disconnect();
                AppStatus.reset();
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putInt("PINCODE", 0);
                editor.apply();
                showFragment(LoginFragment.class, LoginFragment.TAG);
                break;
            case 3:
                showFragmentWithBackStack(TechnicalInformationFragment.class, TechnicalInformationFragment.TAG, "TECHNICAL");
                break;
            case 4:
                showFragmentWithBackStack(HelpFragment.class, HelpFragment.TAG, "");
                break;
            case 5:
                showFragmentWithBackStack(TermsOfUseFragment.class, TermsOfUseFragment.TAG, "TERMSOFUSE");
                break;
        }

        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public void onDeviceFound(String deviceName) {
        try {
            // Closes the search dialog and its timeout, stops scanning and opens ConnectFragment;
            // deviceName is not read. An exception from the static dialog or future is only logged,
            // so scanning still stops.
            SearchFragment.scanDialog.dismiss();
            SearchFragment.timeoutFuture.cancel(true);
        } catch (Exception e) {
            Log.e(TAG, "Erro onDeviceFound!");

        }

        BleConnection.stopScan(true);

        showFragment(ConnectFragment.class, ConnectFragment.TAG);
    }

    /**
     * Reuses a fragment already registered under the tag, or otherwise creates one through its
     * no-argument constructor. It then replaces the content frame with that fragment without a
     * back-stack entry, so Back does not restore the replaced screen.
     */
    @Override
    public void showFragment(Class<? extends Fragment> fragmentClass, String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                Log.e("Exception", TAG + "openNewFragment");
                ACRA.getErrorReporter().handleException(e);
            }
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
    }

    /**
     * Uses the same lookup and creation as showFragment, but records the replacement on the back
     * stack under backTag, so Back restores the previous screen.
     */
    @Override
    public void showFragmentWithBackStack(Class<? extends Fragment> fragmentClass, String tag, String backTag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                Log.e("Exception", TAG + "openNewFragment");
                ACRA.getErrorReporter().handleException(e);
            }
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).addToBackStack(backTag).commit();
    }

    /**
     * Locking the drawer closed stops both swiping and onClickMenuButton from opening it;
     * unlocking restores both.
     */
    @Override
    public void setDrawerEnabled(boolean enabled) {
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
