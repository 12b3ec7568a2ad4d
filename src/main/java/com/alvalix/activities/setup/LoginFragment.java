/*
 * Login screen that turns a numeric pincode into a logged-in session. A pincode reaches startLogin
 * either from the typed field through PincodeClickListener or from the value saved under PINCODE,
 * which starts login as soon as the view is built. startLogin locks the inputs, shows a progress
 * dialog and passes itself to ApiRequests.fetchPartnerByPinCode, so the result can come back
 * through onLoginSuccess or showLoginError. Both of those unlock the inputs and close the dialog.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.api.ApiClient;
import com.alvalix.api.ApiRequests;
import com.alvalix.ble.BleUtils;
import com.alvalix.callbacks.FragmentHost;
import com.alvalix.callbacks.UserProfile;
import com.alvalix.services.RemindersScheduler;

import lincare.com.connect_r.R;

public class LoginFragment extends Fragment {
    public static String TAG = "LoginFragment";

    /**
     * Static host callback shared by every instance; it must be set before onCreateView, which
     * uses it at once to hide the drawer.
     */
    public static FragmentHost sessionManager;

    private View rootView;
    EditText pincodeField;
    private Button loginButton;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        sessionManager.setDrawerEnabled(false);

        pincodeField = (EditText) rootView.findViewById(R.id.requested_pincode);
        pincodeField.setHint(getString(R.string.request_pincode, getString(R.string.product_name)));

        loginButton = (Button) rootView.findViewById(R.id.loginButton);

        progressDialog = new ProgressDialog(getActivity());

        loginButton.setOnClickListener(new PincodeClickListener(this));

        // Zero doubles as no saved pincode, so a saved value of 0 is never submitted
        // automatically.
        int prevPin = getActivity().getPreferences(Context.MODE_PRIVATE)
                .getInt("PINCODE", 0);
        if (prevPin != 0) {
            // Pincode salvo: tenta logar direto.
            startLogin(prevPin);
        }

        rootView.post(new PostLayoutRunnable(this));

        return rootView;
    }

    final void startLogin(int pinCode) {
        // Blocks repeat taps while the request is pending; both result methods restore them.
        pincodeField.setClickable(false);
        loginButton.setClickable(false);

        progressDialog.setMessage("Aguarde...");
        progressDialog.show();

        ApiRequests.fetchPartnerByPinCode(pinCode, this);
    }

    public void onLoginSuccess(UserProfile user, int pinCode) {
        AppStatus.setLogged(true);
        AppStatus.setPinCode(pinCode);

        AppStatus.saveUser(user);
        Log.d(TAG, "Logando como " + user.getUserName());

        // Runs after saveUser, so the BLE setup reads the profile that was just stored.
        BleUtils.configureFromProfile(AppStatus.getUser());
        RemindersScheduler.scheduleSavedReminders(Connect.getAppContext());
        ApiClient.fetchReminders();

        loginButton.setClickable(true);
        pincodeField.setClickable(true);
        progressDialog.dismiss();
        // Called last, once the inputs and the dialog have been restored.
        sessionManager.continueAfterLogin();
    }

    public void showLoginError(int errorLevel, int pinCode) {
        String error;
        // Level 2 maps to the internet error, 1 to user-not-found with the pincode filled in, and
        // any other value to the generic error.
        switch (errorLevel) {
            case 2:
                error = getString(R.string.INTERNET_ERROR);
                break;
            case 1:
                error = getString(R.string.USER_NOT_FOUND, pinCode);
                break;
            default:
                error = getString(R.string.UNKNOWN_ERROR);
                break;
        }

        Toast.makeText(Connect.getAppContext(), error, Toast.LENGTH_LONG).show();
        loginButton.setClickable(true);
        pincodeField.setClickable(true);
        progressDialog.dismiss();
    }
}
